package app.core;

/**
 * Playback state of a video player view; the name is what the state event reports.
 */
public enum PlayerState {
    None, Initializing, Ready, Playing, Paused, PausedInBackground, Stopped, Finished, Failed, DESTROYED;

    /**
     * The placeholder image covers the video until the first frame plays, and again after a failure.
     */
    public final boolean showsPlaceholder() {
        return this == None || this == Initializing || this == Failed;
    }
}
