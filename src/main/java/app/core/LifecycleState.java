package app.core;

/**
 * Where the React host stands in its activity's lifecycle.
 */
public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
