package app.core;

import android.util.Log;

// Share-flow analytics: each event with its message and the share session
public final class AnalyticsLogger2 {
    public static final AnalyticsLoggerFactory loggerFactory = new AnalyticsLoggerFactory(null);

    public static void log(AnalyticsLoggerFactory logger, String message, String session, String event) {
        Log.i("AnalyticsLogger2", event + " session=" + session + " " + message);
    }
}
