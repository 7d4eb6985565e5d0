package app.core;

/**
 * The logging session of the current request, shared by the player view's controllers.
 */
public final class PlaybackSession {
    public SessionInfo info;
    public PlayerSession session;
}
