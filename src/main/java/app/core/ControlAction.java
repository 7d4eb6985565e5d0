package app.core;

/**
 * What the user did on the media controls; each but NONE becomes a click event for JavaScript.
 */
public enum ControlAction {
    NONE,
    VOLUME,
    BACKWARD,
    PROGRESS_BAR,
    FORWARD,
    PLAY_PAUSE
}
