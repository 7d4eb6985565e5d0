package app.core;

import android.util.Log;

/**
 * Logs what the mounting layer does when Fabric logs are on.
 */
public final class MountLogger {
    private MountLogger() {
    }

    public static void log(Object item, String message) {
        Log.d("MountItemDispatcher", message + ": " + item);
    }
}
