package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one entry of a view manager's exported event types.
 */
public final class EventTypeBuilder {
    private EventTypeBuilder() {}

    public static Map<String, Object> build(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
