package app.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** Logs a stored param that a service push no longer contains. */
public final class ParamMissingLogger {
    public final Context context;
    public final Integer eventId;
    public final boolean enabled;
    public boolean forceLogging;
    private final JSONObject fields = new JSONObject();

    public ParamMissingLogger(Context context, Integer eventId, float samplingRate) {
        this.context = context;
        this.eventId = eventId;
        this.enabled = samplingRate > 0;
    }

    public void addJson(JSONObject json) throws JSONException {
        fields.put("extra", json);
    }

    public void setName(String name) {
        put("name", name);
    }

    public void setValue(String value) {
        put("value", value);
    }

    public void setLoggingId(String loggingId) {
        put("logging_id", loggingId);
    }

    public void setSessionless(boolean sessionless) {
        put("sessionless", sessionless);
    }

    public void setEvalTimestamp(long timestamp) {
        put("eval_timestamp", timestamp);
    }

    public void setServicePushId(long servicePushId) {
        put("service_push_id", servicePushId);
    }

    public void log() {
        Log.i("DeviceConfigTelemetryLogger", eventId + " param missing from push: " + fields);
    }

    private void put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
