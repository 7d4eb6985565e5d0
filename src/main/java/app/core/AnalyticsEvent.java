package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event: its namespace and name, and its parameters. send() hands it to its logger,
 * once, and only while enabled.
 */
public class AnalyticsEvent {
    public final AnalyticsEventLogger logger;
    public final Object namespace;
    public final String name;
    public final boolean realtime;
    public final EventMap params = new EventParamsBase.Factory().createMap();
    public long timestamp = System.currentTimeMillis();
    public boolean enabled;
    public boolean sent;

    public AnalyticsEvent(AnalyticsEventLogger logger, Object namespace, String name, boolean realtime) {
        this.logger = logger;
        this.namespace = namespace;
        this.name = name;
        this.realtime = realtime;
    }

    public void putBoolean(String key, boolean value) {
        EventMap.putValue(params, value, key);
    }

    public void putNumber(Number value, String key) {
        EventMap.putValue(params, value, key);
    }

    public void putString(String key, String value) {
        EventMap.putValue(params, value, key);
    }

    /** The event's parameter map. */
    public EventMap createMap() {
        return params;
    }

    public void send() {
        if (enabled && !sent) {
            sent = true;
            logger.log(this);
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("namespace", namespace);
            json.put("name", name);
            json.put("realtime", realtime);
            json.put("time", timestamp);
            json.put("params", params.toJson());
        } catch (JSONException e) {
            throw new AnalyticsException(e.getMessage());
        }
        return json;
    }
}
