package app.core;

public final class StringTruncator {
    private StringTruncator() {}

    /** At most the first count characters of text. */
    public static String take(String text, int count) {
        return text.length() <= count ? text : text.substring(0, count);
    }
}
