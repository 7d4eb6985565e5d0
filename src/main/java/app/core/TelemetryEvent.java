package app.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One config client telemetry event: sampled at the given rate when made, filled by its setters,
 * and written to the log by flush when it was sampled or is forced.
 */
public final class TelemetryEvent {
    public final Context context;
    public final Integer eventType;
    public final boolean enabled;
    public boolean forced;
    public final JSONObject fields = new JSONObject();

    public TelemetryEvent(Context context, Integer eventType, float rate) {
        this.context = context;
        this.eventType = eventType;
        this.enabled = rate >= 1.0f || Math.random() < rate;
    }

    private void put(String name, Object value) {
        try {
            fields.put(name, value);
        } catch (JSONException e) {
            Log.w("DeviceConfigTelemetryLogger", "Cannot set " + name, e);
        }
    }

    public void setMessage(String message) {
        put("message", message);
    }

    public void setKey(String key) {
        put("key", key);
    }

    public void setValue(String value) {
        put("value", value);
    }

    public void setType(String type) {
        put("type", type);
    }

    public void setFromCache(boolean fromCache) {
        put("from_cache", fromCache);
    }

    public void setSource(String source) {
        put("source", source);
    }

    public void setDuration(long durationMs) {
        put("duration_ms", durationMs);
    }

    public void setExtra(JSONObject extra) {
        put("extra", extra);
    }

    /** Adds the event type and the package it concerns. */
    public void prepare() {
        put("event_type", eventType);
        put("package", context.getPackageName());
    }

    public void flush() {
        if (enabled || forced) {
            Log.i("DeviceConfigTelemetryLogger", fields.toString());
        }
    }
}
