package app.core;

import android.graphics.Bitmap;

/**
 * A decoded image held as a bitmap.
 */
public final class BitmapImageSource2 extends ImageSource2 {
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public BitmapImageSource2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
