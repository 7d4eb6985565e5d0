package app.core;

/**
 * A decoded image of a known size.
 */
public abstract class ImageSource2 {
    public abstract int getWidth();

    public abstract int getHeight();
}
