package app.core;

/**
 * Joins four strings.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
