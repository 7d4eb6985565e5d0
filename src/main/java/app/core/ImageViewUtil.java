package app.core;

/**
 * Defaults of a placeholder image view: it fills the player and ignores touches.
 */
public final class ImageViewUtil {
    private ImageViewUtil() {}

    public static void applyDefaults(PlaceholderImageView view) {
        view.setAdjustViewBounds(false);
        view.setClickable(false);
    }
}
