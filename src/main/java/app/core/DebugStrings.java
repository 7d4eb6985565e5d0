package app.core;

/**
 * Builds the text of a value's toString.
 */
public final class DebugStrings {

    public static String concat(String first, Object second, String third, Object fourth, char last) {
        return first + second + third + fourth + last;
    }
}
