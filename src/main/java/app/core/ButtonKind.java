package app.core;

/**
 * Lifecycle states a LifecycleHelper moves through; declaration order fixes the ordinals.
 */
public enum ButtonKind {
    CREATED, RESUMED, PAUSED, DESTROYED;
}
