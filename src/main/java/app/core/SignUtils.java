package app.core;

/**
 * Reads a sign (1, 0 or -1) as on or off.
 */
public final class SignUtils {
    private SignUtils() {}

    public static boolean toBoolean(int sign) {
        return sign > 0;
    }
}
