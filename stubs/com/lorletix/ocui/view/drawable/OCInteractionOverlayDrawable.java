// Stand-in for the headset UI kit's interaction overlay drawable: an overlay whose state fraction
// moves with an animator, redrawing on each frame.
package com.lorletix.ocui.view.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class OCInteractionOverlayDrawable extends Drawable {
    /** How far the overlay has moved to its new state, 0 to 1. */
    public float overlayFraction;
    private final Paint paint = new Paint();

    /** The update step of moveToOverlayState's animator. */
    public final void _lambda$moveToOverlayState$0$com_lorletix_ocui_view_drawable_OCInteractionOverlayDrawable(ValueAnimator animator) {
        overlayFraction = (Float) animator.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A light veil whose strength follows the overlay state.
        paint.setColor(Color.argb((int) (overlayFraction * 64), 255, 255, 255));
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
