package app.core;

/**
 * Marks the React contexts: a view's context is one when it was created by React.
 */
public interface ReactContextWrapper {
}
