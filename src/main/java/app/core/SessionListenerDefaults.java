package app.core;

import android.util.Log;

/**
 * The logger listener used when none is given: it writes to the log.
 */
public final class SessionListenerDefaults {
    public static final LoggerListener DEFAULT = (sessionKey, info) -> Log.d("PlayerListener", "session " + sessionKey + " started");

    private SessionListenerDefaults() {}
}
