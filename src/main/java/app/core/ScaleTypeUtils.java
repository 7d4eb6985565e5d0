package app.core;

/**
 * Compares placeholder scale types.
 */
public final class ScaleTypeUtils {
    private ScaleTypeUtils() {}

    public static boolean isSame(PlaceholderScaleType current, PlaceholderScaleType wanted) {
        return current == wanted;
    }
}
