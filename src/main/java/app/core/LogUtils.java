package app.core;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.io.File;

/**
 * Message joining and logging helpers. The logging ones take the message's parts first and the
 * tag after them.
 */
public final class LogUtils {

    public static IllegalArgumentException cannotOpenUriError(String prefix, String uri) {
        return new IllegalArgumentException(prefix + uri);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return concat(first, second, third, fourth);
    }

    public static String concatWithValue(String prefix, String value, String suffix) {
        return concat(prefix, value, suffix);
    }

    public static IllegalArgumentException createException(String prefix, int type) {
        return new IllegalArgumentException(prefix + type);
    }

    public static void error(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }

    public static void error(String prefix, String value, String tag, Throwable e) {
        Log.e(tag, prefix + value, e);
    }

    public static void errorWithException(String prefix, String value, String tag, Throwable e) {
        error(prefix, value, tag, e);
    }

    public static String format(String prefix, String middle, String value, String suffix, int id) {
        return prefix + id + middle + value + suffix;
    }

    public static String formatMessage(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }

    public static String formatMessage(String prefix, char suffix, int value) {
        return prefix + value + suffix;
    }

    public static String formatTypeError(String prefix, String middle, String type, String suffix, int index) {
        return prefix + index + middle + type + suffix;
    }

    public static IllegalArgumentException invalidUriError(String prefix, String uri) {
        return new IllegalArgumentException(prefix + uri);
    }

    public static String join(String first, String second, char separator) {
        return first + separator + second;
    }

    public static String joinPath(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String joinStrings(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String joinThree(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String joinWith(String first, String second, char separator) {
        return join(first, second, separator);
    }

    public static String joinWithChar(String first, String second, char separator) {
        return join(first, second, separator);
    }

    public static String joinWithInt(String prefix, String value, String middle, int number) {
        return prefix + value + middle + number;
    }

    public static void logConcat(String prefix, String value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static void logConcatError(String prefix, String value, String tag, Throwable e) {
        error(prefix, value, tag, e);
    }

    public static void logError(String message, String tag, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void logError(String prefix, String value, String tag, Throwable e) {
        error(prefix, value, tag, e);
    }

    public static void logError(String prefix, String value, String tag) {
        error(prefix, value, tag);
    }

    public static void logErrorWithCause(String prefix, String value, String tag, Throwable e) {
        error(prefix, value, tag, e);
    }

    public static void logErrorWithDetail(String prefix, String value, String tag, Throwable e) {
        error(prefix, value, tag, e);
    }

    public static void logException(String prefix, String value, String tag, Throwable e) {
        error(prefix, value, tag, e);
    }

    public static void logFailure(String prefix, String value, String tag, Throwable e) {
        error(prefix, value, tag, e);
    }

    public static void logMessage(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }

    public static void logWarn(String prefix, String value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static String messageWith(String prefix, Throwable e) {
        return prefix + e;
    }

    public static IllegalArgumentException newException(String prefix, String value) {
        return new IllegalArgumentException(prefix + value);
    }

    public static File newFileWithSuffix(String path, String suffix) {
        return new File(path + suffix);
    }

    public static IllegalArgumentException newIllegalArgument(String prefix, String value) {
        return new IllegalArgumentException(prefix + value);
    }

    public static IllegalArgumentException newLookupException(String prefix, String name) {
        return new IllegalArgumentException(prefix + name);
    }

    /** Rejects with the prefixed message. The Promise here takes no user info, so the map stays unsent. */
    public static void rejectWithMessage(Promise promise, WritableMap userInfo, String prefix, String message) {
        promise.reject(new Exception(prefix + message));
    }

    public static void warn(String prefix, String value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static void warnJoined(String prefix, String value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static String wrapInt(String prefix, char suffix, int value) {
        return prefix + value + suffix;
    }

    public static String wrapValue(String prefix, char suffix, int value) {
        return wrapInt(prefix, suffix, value);
    }
}
