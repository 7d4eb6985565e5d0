package app.core;

/**
 * A controller that reports into the current playback session.
 */
public abstract class PlaybackSessionHolder {
    public PlaybackSession holder;
}
