package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The dialog that a DialogController lays out; its buttons dismiss it through the controller's
 * handler.
 */
public class DialogHost extends Dialog {
    public final DialogState state = new DialogState();

    public static Object stateOf(DialogHost dialog) {
        return dialog.state;
    }

    @Override
    public void setContentView(View view) {
        state.contentInstalled = true;
        super.setContentView(view);
    }

    public DialogHost(Context context, int themeResId) {
        super(context, themeResId);
    }
}
