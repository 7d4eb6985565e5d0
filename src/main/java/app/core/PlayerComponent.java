package app.core;

/**
 * A player controller that publishes events to its session's listener.
 */
public abstract class PlayerComponent extends PlaybackSessionHolder {
    public PlayerSession session;
}
