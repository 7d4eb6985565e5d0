package app.core;

/**
 * Range helpers.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** value limited to [min, max]; min wins when the range is empty. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
