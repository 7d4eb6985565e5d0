package app.core;

/**
 * The view a React video player renders into.
 */
public enum ViewImplementation {
    SURFACEVIEW, TEXTUREVIEW;
}
