package app.core;

/**
 * Takes an image's visibility record each time its phase changes.
 */
public interface VisibilityDispatcher {
    void dispatch(VisibilityRecord record, Integer phase);
}
