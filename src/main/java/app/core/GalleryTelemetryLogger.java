package app.core;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Logs the gallery's telemetry events: a source and type code, the event name, the media id and
 * source item key it concerns (or null), and extra string fields.
 */
public final class GalleryTelemetryLogger {
    public final Context context;

    public GalleryTelemetryLogger(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public final void record(Integer source, Integer type, String eventName, String mediaId, String sourceItemKey, Map extras) {
        logEvent(source, type, eventName, mediaId, sourceItemKey, extras);
    }

    public final void recordFailure(Integer source, Integer type, String eventName, String message, String mediaId, String sourceItemKey, Map extras) {
        logFailure(source, type, eventName, message, mediaId, sourceItemKey, extras);
    }

    public final void logEvent(Integer source, Integer type, String eventName, String mediaId, String sourceItemKey, Map extras) {
        logEventWithMessage(source, type, eventName, null, mediaId, sourceItemKey, extras);
    }

    public final void logFailure(Integer source, Integer type, String eventName, String message, String mediaId, String sourceItemKey, Map extras) {
        logEventWithMessage(source, type, eventName, message, mediaId, sourceItemKey, extras);
    }

    public final void logEventWithMessage(Integer source, Integer type, String eventName, String message, String mediaId, String sourceItemKey, Map extras) {
        Log.i("GalleryTelemetryLogger", eventName + " source=" + source + " type=" + type
                + (message != null ? " message=" + message : "") + (mediaId != null ? " media_id=" + mediaId : "")
                + (sourceItemKey != null ? " source_item_key=" + sourceItemKey : "") + (extras != null ? " " + extras : ""));
    }
}
