package app.core;

/**
 * A listener on a video player's session; VideoEngineListener binds one to a VideoEngine.
 */
public interface PlayerListener {
    /** Receives one controller event of the current session. */
    default void publish(ParamMap event) {
    }

    /** Starts the logging session of playerListener, a PlayerSession, once its request is known. */
    static void logSession(SessionListener listener, PlayerListener playerListener, SessionInfo info, String sessionKey, long startTime) {
        PlayerSession.initSession(listener, (PlayerSession) playerListener, info, sessionKey, startTime);
    }
}
