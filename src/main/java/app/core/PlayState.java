package app.core;

/**
 * Where the video is shown when it is requested.
 */
public enum PlayState {
    IN_PLAY;
}
