package app.core;

/**
 * Log tags of the work manager: "WM-" and the name, cut to Android's 23 characters.
 */
public final class TagUtils {
    private TagUtils() {}

    public static String tagOf(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
