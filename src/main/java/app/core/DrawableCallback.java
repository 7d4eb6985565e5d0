package app.core;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Redraws a SpatializerImageView when the image view's drawable changes, so the adaptor surface
 * gets the new frame.
 */
public final class DrawableCallback implements Drawable.Callback {
    public final SpatializerImageView view;

    public DrawableCallback(SpatializerImageView view) {
        this.view = view;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        view.imageView.invalidate();
        view.invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        view.postDelayed(what, when - SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        view.removeCallbacks(what);
    }
}
