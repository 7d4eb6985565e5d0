package app.core;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log: tagged lines at Android's levels, passed to android.util.Log when their level
 * reaches the sink's minimum.
 */
public class Logger {

    /** Holds the lowest level that is written. */
    public static final class Sink {
        public volatile int minLevel = Log.VERBOSE;

        public void setMinLevel(int level) {
            this.minLevel = level;
        }
    }

    public static final Sink sink = new Sink();

    /** Other logs whose level follows the sink's. */
    public static final List<Object> levelTargets = new CopyOnWriteArrayList<>();

    private static void write(int level, String tag, String message, Throwable e) {
        if (level < sink.minLevel) {
            return;
        }
        if (e != null) {
            message = message + '\n' + Log.getStackTraceString(e);
        }
        Log.println(level, tag, message);
    }

    private static String format(String format, Object[] args) {
        return String.format(Locale.US, format, args);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, String message, Throwable e) {
        write(Log.ERROR, tag, message, e);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        info(tag, format(format, args));
    }

    public static void infof(String tag, String format, Object... args) {
        info(tag, format(format, args));
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        error(tag, message, e);
    }

    public static void logException(String tag, String message, Throwable e) {
        error(tag, message, e);
    }

    public static void logFormatted(String tag, String format, Object... args) {
        info(tag, format(format, args));
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logMessage(String tag, String message) {
        info(tag, message);
    }

    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warn(String tag, String message, Throwable e) {
        write(Log.WARN, tag, message, e);
    }

    public static void warn(String tag, String format, Object... args) {
        warn(tag, format(format, args));
    }

    public static void warnWithException(String tag, String message, Throwable e) {
        warn(tag, message, e);
    }

    public static void warnf(String tag, String format, Object... args) {
        warn(tag, format(format, args));
    }

    public static void warning(String tag, String message, Throwable e) {
        warn(tag, message, e);
    }
}
