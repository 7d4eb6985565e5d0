package app.core;

import android.util.Log;

/**
 * Logs a warning of a render effect's setup.
 */
public final class DataSourceBase {

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
