package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A drawable with an overlay whose alpha and border width animate (AnimatorUpdateDispatcher kinds
 * 4 and 5); the filter, shader and bitmap cache the overlay's last paint.
 */
public abstract class OCDrawableState extends Drawable {
    public float overlayAlpha;
    public float overlayBorder;
    public ColorFilter overlayFilter;
    public Shader overlayShader;
    public Bitmap overlayBitmap;

    /** Redraws with the current overlay values. */
    public void invalidate() {
        invalidateSelf();
    }
}
