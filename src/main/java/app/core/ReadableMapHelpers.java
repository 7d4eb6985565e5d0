package app.core;

import com.facebook.react.bridge.ReadableMap;

/**
 * Reads optional values of a ReadableMap.
 */
public final class ReadableMapHelpers {
    private ReadableMapHelpers() {}

    /** The int under key, or null when the map has no such key or it is null. */
    public static Integer getIntValue(ReadableMap map, String key) {
        return map.hasKey(key) && !map.isNull(key) ? Integer.valueOf(map.getInt(key)) : null;
    }
}
