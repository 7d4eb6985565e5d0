package app.core;

/**
 * Values that stand for a missing map entry.
 */
public final class MapEntryUtils {
    private MapEntryUtils() {}

    /** A count of none. */
    public static Object emptyValue() {
        return Integer.valueOf(0);
    }
}
