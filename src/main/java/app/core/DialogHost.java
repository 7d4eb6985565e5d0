package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that a DialogController lays out; its buttons dismiss it through the controller's
 * handler.
 */
public class DialogHost extends Dialog {

    public DialogHost(Context context, int themeResId) {
        super(context, themeResId);
    }
}
