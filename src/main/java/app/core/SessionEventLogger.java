package app.core;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Logs the session-level events of a player and which sessions are open.
 */
public final class SessionEventLogger {
    public final Set<String> openSessions = new HashSet<>();

    public static void startSession(SessionEventLogger logger, String sessionKey) {
        logger.openSessions.add(sessionKey);
    }

    public static void logEvent(LogEventType type, SessionEventLogger logger, String sessionKey) {
        if (logger.openSessions.contains(sessionKey)) {
            Log.d("PlayerListener", type + " " + sessionKey);
        }
    }

    public static void endSession(SessionEventLogger logger, String sessionKey) {
        logger.openSessions.remove(sessionKey);
    }
}
