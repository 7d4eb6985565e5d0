package app.core;

import android.os.Trace;
import android.view.ViewTreeObserver;

/**
 * Registers the blur view's mask region just before each draw pass, inside a named trace section,
 * and always returns true so the pending draw goes ahead.
 */
public final class BlurMaskPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BlurViewBase blurView;

    public BlurMaskPreDrawListener(BlurViewBase blurViewBase) {
        this.blurView = blurViewBase;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        Trace.beginSection("BlurViewBackgroundMask.registerMaskRegion");
        BlurViewBase.registerMaskRegion(this.blurView);
        Trace.endSection();
        return true;
    }
}
