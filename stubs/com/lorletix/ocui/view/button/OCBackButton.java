// Stand-in for the headset UI kit's back button.
package com.lorletix.ocui.view.button;

import android.content.Context;

public class OCBackButton extends OCButton {
    public OCBackButton(Context context) {
        super(context);
    }
}
