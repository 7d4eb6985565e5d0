package app.core;

/**
 * Appends a value between two separators.
 */
public final class StringAppendUtils {
    private StringAppendUtils() {
    }

    public static void appendSeparated(String separator, StringBuilder builder, long value) {
        builder.append(separator).append(value).append(separator);
    }
}
