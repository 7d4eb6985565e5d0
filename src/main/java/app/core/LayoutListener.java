package app.core;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * Sends the activity's new dimensions to JavaScript after each layout that changed them.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;

    public LayoutListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        LayoutUpdater.update(activity);
    }
}
