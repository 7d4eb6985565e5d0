package app.core;

/**
 * Size an image is requested at, the laid-out size of the view that shows it.
 */
public final class ImageTargetSize {
    public final int width;
    public final int height;

    public ImageTargetSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
