package app.core;

import android.view.View;

import java.util.List;

/**
 * Clamping, ranges and small number helpers.
 */
public final class MathUtils {

    /** Width over height of the view; the width is handed in. */
    public static float aspectRatio(View view, int width) {
        return (float) width / view.getHeight();
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static <T> T listItem(List<T> list, int index) {
        return list.get(index);
    }

    /** The ints from start up to end, end left out. */
    public static IndexRange range(int start, int end) {
        return new IndexRange(start, end - 1);
    }

    public static float unboxFloat(Object value) {
        return ((Number) value).floatValue();
    }
}
