package app.core;

/**
 * Builds error messages.
 */
public final class Messages {
    private Messages() {}

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static RuntimeException newParseError(String prefix, String text, Throwable cause) {
        return new RuntimeException(prefix + text, cause);
    }
}
