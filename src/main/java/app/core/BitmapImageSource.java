package app.core;

import android.graphics.drawable.Drawable;

/**
 * An image source held as a drawable; its size is the drawable's intrinsic size.
 */
public final class BitmapImageSource extends ImageSource2 {
    public final Drawable drawable;

    public BitmapImageSource(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
