package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.ReadableMap;

/** Converts between density-independent pixels (dp), scaled pixels (sp) and screen pixels. */
public final class DensityUtil {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    public static float dpToPixels(float dp) {
        return dpToPx(dp);
    }

    public static float toPixels(float dp) {
        return dpToPx(dp);
    }

    public static float toPx(float dp) {
        return dpToPx(dp);
    }

    /** The map's number under key, in dp, as pixels. */
    public static float readDp(ReadableMap map, String key) {
        return dpToPx((float) map.getDouble(key));
    }

    public static float getPx(ReadableMap map, String key) {
        return readDp(map, key);
    }

    public static float pxToDp(int px) {
        return pxToDp((float) px);
    }

    public static float pxToDp(float px) {
        return px / metrics().density;
    }

    public static float pixelsToDp(float px) {
        return pxToDp(px);
    }

    /** value in sp as pixels, with the font scale capped at maxFontScale unless that is NaN. */
    public static float fontScale(float value, float maxFontScale) {
        DisplayMetrics metrics = metrics();
        float scale = metrics.scaledDensity / metrics.density;
        if (!Float.isNaN(maxFontScale) && maxFontScale >= 1 && scale > maxFontScale) {
            scale = maxFontScale;
        }
        return value * metrics.density * scale;
    }
}
