package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that shows the image of its state's source, clipped to clipBounds when they are set.
 * Its release is deferred to the main thread so a quick reuse keeps the image.
 */
public class DrawableDelegate extends Drawable implements ImageTarget {
    public final State state = new State();
    public final DeferredRelease release = new DeferredRelease(this);
    public Rect clipBounds;

    /** What the drawable shows. */
    public static final class State {
        public ImageSource2 source;
    }

    /** The drawable whose callback gets the invalidations. */
    public Drawable getCallbacks() {
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return state.source != null ? state.source.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.source != null ? state.source.getHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.source instanceof BitmapImageSource2) {
            Bitmap bitmap = ((BitmapImageSource2) state.source).bitmap;
            canvas.drawBitmap(bitmap, clipBounds, getBounds(), null);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
