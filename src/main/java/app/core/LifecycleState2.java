package app.core;

/**
 * The states of a dialog's lifecycle, in order.
 */
public enum LifecycleState2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
