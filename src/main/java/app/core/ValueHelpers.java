package app.core;

/**
 * Small conversions of values.
 */
public final class ValueHelpers {
    private ValueHelpers() {}

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** A flag given by its sign: any value but 0 sets it. */
    public static boolean toFlag(int sign) {
        return sign != 0;
    }
}
