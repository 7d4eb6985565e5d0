// Stand-in for the headset UI kit's list card view: a FrameLayout drawn at an animated offset.
package com.lorletix.ocui.view.list;

import android.content.Context;
import android.widget.FrameLayout;

public class OCRecyclerView extends FrameLayout {
    public float offsetX;
    public float offsetY;

    public OCRecyclerView(Context context) {
        super(context);
    }
}
