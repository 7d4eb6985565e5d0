package app.core;

/**
 * Unboxing of numbers.
 */
public final class NumberUtils {
    private NumberUtils() {}

    public static int toInt(Object number) {
        return ((Number) number).intValue();
    }
}
