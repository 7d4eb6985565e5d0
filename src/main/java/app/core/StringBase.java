package app.core;

import android.util.Log;

/** Messages joined from a fixed text and a value: the errors that carry them, and a logged warning. */
public final class StringBase {

    public static IllegalArgumentException newErrorWithText(String prefix, String value) {
        return new IllegalArgumentException(prefix + value);
    }

    public static IllegalArgumentException newErrorWithNumber(String prefix, int value) {
        return new IllegalArgumentException(prefix + value);
    }

    public static IllegalArgumentException newErrorWithSuffix(String prefix, String suffix, int value) {
        return new IllegalArgumentException(prefix + value + suffix);
    }

    /** Logs name + message under tag, as an error. */
    public static void reportMissing(String name, String message, String tag) {
        Log.e(tag, name + message);
    }
}
