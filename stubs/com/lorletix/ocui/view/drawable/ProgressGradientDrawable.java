// Stand-in for the OC UI library's ProgressGradientDrawable (outside code): a bar filled to
// progress with a gradient that lightenProgress brightens.
package com.lorletix.ocui.view.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ProgressGradientDrawable extends Drawable {
    public float progress;
    public float lightenProgress;
    private final Paint paint = new Paint();

    public ProgressGradientDrawable() {
        applyLightenEffectToGradient();
    }

    /** The fill colour moves from the base blue towards white as lightenProgress goes 0 to 1. */
    public final void applyLightenEffectToGradient() {
        float t = Math.max(0.0F, Math.min(1.0F, lightenProgress));
        int base = 0xFF1877F2;
        int r = (int) (Color.red(base) + (255 - Color.red(base)) * t);
        int g = (int) (Color.green(base) + (255 - Color.green(base)) * t);
        int b = (int) (Color.blue(base) + (255 - Color.blue(base)) * t);
        paint.setColor(Color.rgb(r, g, b));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float right = bounds.left + bounds.width() * Math.max(0.0F, Math.min(1.0F, progress));
        canvas.drawRect(bounds.left, bounds.top, right, bounds.bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
