package app.core;

/**
 * Holds a lifecycle's current state.
 */
public final class LifecycleTracker {
    public LifecycleState2 state = LifecycleState2.INITIALIZED;
}
