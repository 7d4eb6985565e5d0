package app.core;

/**
 * Told when an image view turns visible or hidden.
 */
public interface VisibilityChangeHandler {
    void onVisibilityChanged(boolean isVisible);
}
