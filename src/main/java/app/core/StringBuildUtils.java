package app.core;

/**
 * Appends the last value and returns the built text.
 */
public final class StringBuildUtils {
    private StringBuildUtils() {
    }

    public static String finishWithDigits(StringBuilder builder, long value) {
        return builder.append(value).toString();
    }
}
