package app.core;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** An array of an event's parameters. */
public final class EventArray extends EventParamsBase {
    public final List<Object> values = new ArrayList<>();

    public EventArray(Factory paramsFactory) {
        super(paramsFactory);
    }

    /** Appends a new map and returns it. */
    public EventMap createMap() {
        EventMap map = paramsFactory.createMap();
        pushValue(this, map);
        map.parent = this;
        return map;
    }

    public static void pushValue(EventArray array, Object value) {
        array.values.add(value);
    }

    @Override
    public JSONArray toJson() {
        JSONArray json = new JSONArray();
        for (Object value : values) {
            json.put(toJsonValue(value));
        }
        return json;
    }
}
