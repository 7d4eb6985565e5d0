package app.core;

/**
 * The layout guessed for a photo without spherical metadata: its projection, format and orientation.
 */
public final class ImageLayout {
    public String projection;
    /** A photo that looks like no spherical layout is plain 2D, as its cached MediaInfo reads back. */
    public String format = "2D";
    public int orientation;

    public ImageLayout(int orientation) {
        this.orientation = orientation;
    }
}
