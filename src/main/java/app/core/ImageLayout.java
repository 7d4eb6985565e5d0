package app.core;

/**
 * The layout guessed for a photo without spherical metadata: its format and orientation.
 */
public final class ImageLayout {
    public String format;
    public int orientation;

    public ImageLayout(int orientation) {
        this.orientation = orientation;
    }
}
