package app.core;

/**
 * Joins two strings.
 */
public final class StringConcatHelper {
    private StringConcatHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
