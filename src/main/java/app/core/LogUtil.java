package app.core;

import android.util.Log;

/**
 * Joins the parts of log messages and logs them.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String join3(String first, String second, String third) {
        return first + second + third;
    }

    public static String join4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String joinWith(String first, String second, char separator) {
        return first + separator + second;
    }

    public static void logConcat(String prefix, String value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static void logDebug(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
