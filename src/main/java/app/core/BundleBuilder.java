package app.core;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

public final class BundleBuilder {
    /** A map of the two entries; a null value leaves its key out. */
    public static ReadableMap of(String key1, Object value1, String key2, Object value2) {
        Map<String, Object> map = new HashMap<>();
        if (value1 != null) {
            map.put(key1, value1);
        }
        if (value2 != null) {
            map.put(key2, value2);
        }
        return Arguments.makeNativeMap(map);
    }
}
