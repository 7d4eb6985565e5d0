package app.core;

/**
 * Host lifecycle callbacks a player view follows.
 */
public interface PlaybackLifecycle {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
