package app.core;

/**
 * Code a player error is reported with.
 */
public enum ErrorCode {
    INVALID_VIDEO_SOURCE, PLAYBACK_FAILED;
}
