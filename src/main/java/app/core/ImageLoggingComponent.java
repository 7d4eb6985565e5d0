package app.core;

/**
 * A part of the image logging that is closed with its image.
 */
public interface ImageLoggingComponent {
}
