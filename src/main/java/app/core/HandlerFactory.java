package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.Map;

public final class HandlerFactory {
    private HandlerFactory() {}

    /** A handler on the main thread. */
    public static Handler createHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** Closes a "Name {field=value" description with its brace. */
    public static String newIllegalStateMessage(StringBuilder builder) {
        return builder.append('}').toString();
    }

    public static StringBuilder concatStrings(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void append3(String first, String second, String third, StringBuilder builder) {
        builder.append(first).append(second).append(third);
    }

    public static boolean isPresent(String value) {
        return value != null;
    }

    public static boolean isNonZero(int value) {
        return value != 0;
    }

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static void appendBuilder(StringBuilder builder, StringBuilder part) {
        builder.append((CharSequence) part);
    }
}
