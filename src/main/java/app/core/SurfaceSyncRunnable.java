package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

/** Applies a layer's pending surface sync once, as a hidden window does. */
public final class SurfaceSyncRunnable implements Runnable {
    public final ViewTreeObserver.OnWindowVisibilityChangeListener controller;

    public SurfaceSyncRunnable(ViewTreeObserver.OnWindowVisibilityChangeListener controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.onWindowVisibilityChanged(View.INVISIBLE);
    }
}
