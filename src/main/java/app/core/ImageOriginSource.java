package app.core;

/**
 * Tells where a loaded image came from.
 */
public interface ImageOriginSource {
}
