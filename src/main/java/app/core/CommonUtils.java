package app.core;

/**
 * Small helpers of the player view.
 */
public final class CommonUtils {
    private CommonUtils() {}

    public static int hashOf(Object value) {
        return System.identityHashCode(value);
    }

    public static StringBuilder concat(String prefix, String value) {
        return new StringBuilder(prefix).append(value);
    }

    public static boolean isPositive(int sign) {
        return sign > 0;
    }
}
