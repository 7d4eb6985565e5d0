package app.core;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Analytics sink used when no supplier is given: events go to the log.
 */
public final class ContextAnalyticsSink implements AnalyticsSink {
    public final Context context;

    public ContextAnalyticsSink(Context context) {
        this.context = context;
    }

    @Override
    public void onAnalyticsEvent(String event, Map<String, Object> payload) {
        Log.d("OCHeroVideoPlayer", event + " " + payload);
    }
}
