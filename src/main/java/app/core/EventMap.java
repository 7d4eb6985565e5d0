package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map of an event's parameters: values, nested maps and arrays by key. */
public class EventMap extends EventParamsBase {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public EventMap(Factory paramsFactory) {
        super(paramsFactory);
    }

    public final void putChild(EventParamsBase child, String key) {
        values.put(key, child);
        child.parent = this;
    }

    public static void putValue(EventMap map, Object value, String key) {
        map.values.put(key, value);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            try {
                json.put(entry.getKey(), toJsonValue(entry.getValue()));
            } catch (JSONException e) {
                throw new AnalyticsException(e.getMessage());
            }
        }
        return json;
    }
}
