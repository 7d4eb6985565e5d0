package app.core;

/**
 * Builds log and error messages from a text and a number.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(String prefix, StringBuilder builder, int value) {
        return builder.append(prefix).append(value).toString();
    }

    public static String appendTo(String prefix, StringBuilder builder, int value) {
        return builder.append(prefix).append(value).toString();
    }

    public static StringBuilder startWith(String prefix, String value) {
        return new StringBuilder(prefix).append(value);
    }

    public static String concat(String prefix, char suffix, int value) {
        return prefix + value + suffix;
    }

    public static String wrapInt(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }
}
