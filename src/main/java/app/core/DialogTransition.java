package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog view added on top of its container; finishing removes it.
 */
public final class DialogTransition {
    public final ViewGroup container;
    public final View dialogView;

    public DialogTransition(ViewGroup container, View dialogView) {
        this.container = container;
        this.dialogView = dialogView;
    }

    public void finish() {
        container.removeView(dialogView);
    }

    public static void destroy(DialogTransition transition) {
        transition.finish();
    }
}
