// Stand-in for the headset UI kit's dialog view: a plain FrameLayout.
package com.lorletix.ocui.view.dialog;

import android.content.Context;
import android.widget.FrameLayout;

public class OCDialog extends FrameLayout {
    public OCDialog(Context context) {
        super(context);
    }
}
