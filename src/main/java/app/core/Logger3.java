package app.core;

/**
 * The view managers' name for the app's log; it is Logger.
 */
public final class Logger3 extends Logger {

    public static void logWarning(String tag, String message) {
        warn(tag, message);
    }
}
