/*
 * Rounding helpers that reject NaN, plus a helper that scales a paint's alpha and asks a drawable
 * to redraw itself.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class DrawableUtils extends DrawableBase {

    public static final int roundDoubleToInt(double value) {
        if (Double.isNaN(value)) {
            throw CompatUtils.newIllegalArgumentMessage("Cannot round NaN value.");
        } else if (value > 2.147483647E9d) {
            return Integer.MAX_VALUE;
        } else {
            if (value < -2.147483648E9d) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(value);
        }
    }

    public static final int roundFloatToInt(float value) {
        if (Float.isNaN(value)) {
            throw CompatUtils.newIllegalArgumentMessage("Cannot round NaN value.");
        }
        return Math.round(value);
    }


    public static void applyScaledAlpha(Paint paint, Drawable drawable, float f, int i) {
        // Multiplies the factor f by the color's alpha as a fraction; e.g. f 0.5 with alpha 255
        // gives 127.5, which rounds to 128.
        paint.setAlpha(roundFloatToInt((f * (((float) Color.alpha(i)) / 255.0f)) * 255.0f));
        drawable.invalidateSelf();
    }
}
