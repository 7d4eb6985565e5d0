package app.core;

/**
 * Something an image is loaded into.
 */
public interface ImageSourceBase {
}
