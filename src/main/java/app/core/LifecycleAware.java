package app.core;

/**
 * Told when the React host's activity resumes, pauses and is destroyed.
 */
public interface LifecycleAware {
    void onHostResume();

    void onHostPause();

    default void onHostDestroy() {
    }
}
