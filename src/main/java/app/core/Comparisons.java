package app.core;

/**
 * Number comparisons.
 */
public final class Comparisons {
    private Comparisons() {}

    public static boolean exceeds(int value, int limit) {
        return value > limit;
    }
}
