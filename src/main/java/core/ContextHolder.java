package core;

import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

/**
 * Another name of app.core.ContextHolder, the base of native modules, under which some modules
 * read their context.
 */
public abstract class ContextHolder extends app.core.ContextHolder {
    public ContextHolder(app.core.AppReactContext reactContext) {
        super(reactContext);
    }

    public static Map<String, Object> copyMap(Map<String, Object> map) {
        return copyOf(map);
    }

    /** Registers a direct event under its native name. */
    public static void putEventName(String eventName, String registrationName, Map<String, Object> map) {
        putEvent(registrationName, eventName, map);
    }

    /** A boolean that may be absent; absent reads as false. */
    public static boolean readBoolean(ReadableMap map, String key) {
        return map.hasKey(key) && map.getBoolean(key);
    }
}
