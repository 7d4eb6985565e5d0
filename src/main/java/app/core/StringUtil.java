package app.core;

public final class StringUtil {
    private StringUtil() {
    }

    public static String valueOf(Object value) {
        return String.valueOf(value);
    }
}
