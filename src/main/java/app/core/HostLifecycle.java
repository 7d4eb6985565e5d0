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

    /** The panel showing the views was shown or hidden. */
    default void onVisibilityChanged(boolean visible) {
    }

    /** The panel's system controls were turned on or off. */
    default void setControlsEnabled(boolean enabled) {
    }
}
