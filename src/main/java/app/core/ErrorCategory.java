package app.core;

/**
 * Category a player error is reported under.
 */
public enum ErrorCategory {
    ERROR_VIDEO_SOURCE, ERROR_PLAYBACK;
}
