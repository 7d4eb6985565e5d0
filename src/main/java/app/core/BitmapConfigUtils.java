package app.core;

import android.graphics.Bitmap;

/**
 * Index of a bitmap config: 0 ALPHA_8, 1 RGB_565, 2 ARGB_4444, 3 ARGB_8888, 4 any other.
 */
public final class BitmapConfigUtils {
    private BitmapConfigUtils() {
    }

    public static int toIndex(Bitmap.Config config) {
        if (config == null) {
            return 4;
        }
        switch (config) {
            case ALPHA_8:
                return 0;
            case RGB_565:
                return 1;
            case ARGB_4444:
                return 2;
            case ARGB_8888:
                return 3;
            default:
                return 4;
        }
    }
}
