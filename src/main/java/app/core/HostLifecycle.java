package app.core;

/**
 * Something with its own resume, pause and destroy steps; each does nothing unless overridden.
 */
public interface HostLifecycle {
    default void onResume() {
    }

    default void onPause() {
    }

    default void onDestroy() {
    }
}
