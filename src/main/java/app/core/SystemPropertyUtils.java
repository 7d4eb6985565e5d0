package app.core;

import android.os.SystemProperties;

/**
 * Reads system properties; a property that is not set reads as the empty string.
 */
public final class SystemPropertyUtils {
    private SystemPropertyUtils() {
    }

    public static String getProperty(String key) {
        return SystemProperties.get(key);
    }

    /** Reads the property and drops its value. */
    public static void touch(String key) {
        getProperty(key);
    }
}
