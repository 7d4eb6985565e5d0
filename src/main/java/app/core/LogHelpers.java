package app.core;

/**
 * LogUtils under the name the media module's tasks use.
 */
public final class LogHelpers {
    private LogHelpers() {}

    public static void logError(String prefix, String value, String tag, Throwable error) {
        LogUtils.logException(prefix, value, tag, error);
    }
}
