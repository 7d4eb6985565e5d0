package app.core;

/**
 * Events a playback session logs.
 */
public enum LogEventType {
    PLAYER_RESET;
}
