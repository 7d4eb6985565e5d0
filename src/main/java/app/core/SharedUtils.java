package app.core;

/**
 * Small conversions shared by the compiled queries: SQLite integers as booleans, ids into a
 * result list, and indenting one line.
 */
public final class SharedUtils {
    private SharedUtils() {}

    /** SQLite's 0 is false; any other value is true. */
    public static boolean toBoolean(long value) {
        return value != 0L;
    }

    public static void add(ResultListBuilder list, int value) {
        list.add(value);
    }

    /** The line with the indent put before it. */
    public static String prependIndent(String indent, String line) {
        return indent + line;
    }
}
