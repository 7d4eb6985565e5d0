package app.core;

/**
 * Told when a player's logging session starts.
 */
public interface SessionListener {
    void onSessionStarted(String sessionKey, SessionInfo info);
}
