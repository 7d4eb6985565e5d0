package app.core;

/**
 * Ordinals 0 and 1 fit the video by aspect ratio (inside or covering); 2 stretches it.
 */
public enum ResizeMode {
    CONTAIN, COVER, STRETCH;
}
