package app.core;

/**
 * How a RemoteImageView shrinks an image larger than the view.
 */
public enum ResizeMethod {
    AUTO, RESIZE, SCALE, NONE;
}
