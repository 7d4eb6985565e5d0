package app.core;

/**
 * Where an image overlay is shown; its label prefixes the overlay text.
 */
public final class ImageContext {
    public final String label;

    public ImageContext(String label) {
        this.label = label;
    }
}
