package app.core;

/**
 * A callback tied to a view.
 */
public interface ViewCallback {
}
