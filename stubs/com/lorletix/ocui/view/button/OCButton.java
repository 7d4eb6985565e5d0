// Stand-in for the headset UI kit's button: a Button that can be locked. Its click listener is
// kept in clickHandler and called on each click while the button is not locked.
package com.lorletix.ocui.view.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

public class OCButton extends Button {
    /** A locked button ignores clicks. */
    public boolean isLocked;
    public View.OnClickListener clickHandler;

    public OCButton(Context context) {
        super(context);
        super.setOnClickListener(view -> {
            View.OnClickListener listener = clickHandler;
            if (!isLocked && listener != null) {
                listener.onClick(view);
            }
        });
    }

    public final View.OnClickListener getClickListener() {
        return clickHandler;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickHandler = listener;
    }

    /** Shows icon in the middle of the button. */
    public void setDrawableCenter(Drawable icon) {
        setForeground(icon);
        setForegroundGravity(Gravity.CENTER);
    }
}
