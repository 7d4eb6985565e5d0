package app.core;

/**
 * A listener on a video player's session; VideoEngineListener binds one to a VideoEngine.
 */
public interface PlayerListener {
}
