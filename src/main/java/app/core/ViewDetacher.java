package app.core;

import android.widget.ImageView;

/**
 * Takes the image out of a placeholder view.
 */
public final class ViewDetacher {
    private ViewDetacher() {}

    /** When the player view is released. */
    public static void detach(ImageView view) {
        view.setImageDrawable(null);
    }

    /** When the placeholder URI is cleared. */
    public static void clear(ImageView view) {
        view.setImageDrawable(null);
    }
}
