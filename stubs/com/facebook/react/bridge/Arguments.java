// Stand-in for React Native's Arguments: converts plain Java values to bridge maps and arrays
// and back.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public final class Arguments {
    private Arguments() {}

    /** A list of plain values (maps, lists, numbers, strings, booleans, null) as a bridge array. */
    public static WritableArray fromList(List<?> list) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object value : list) {
            array.push(toBridge(value));
        }
        return array;
    }

    public static WritableNativeArray makeNativeArray(List<?> list) {
        return (WritableNativeArray) fromList(list);
    }

    /** A map of plain values as a bridge map. */
    public static WritableNativeMap makeNativeMap(Map<String, ?> map) {
        WritableNativeMap result = new WritableNativeMap();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = toBridge(entry.getValue());
            String key = entry.getKey();
            if (value == null) result.putNull(key);
            else if (value instanceof Boolean) result.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) result.putInt(key, (Integer) value);
            else if (value instanceof Number) result.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof String) result.putString(key, (String) value);
            else if (value instanceof ReadableMap) result.putMap(key, (ReadableMap) value);
            else result.putArray(key, (ReadableArray) value);
        }
        return result;
    }

    /** A plain Java value as a bridge value; bridge maps and arrays pass unchanged. */
    public static Object toBridge(Object value) {
        if (value instanceof Map) return makeNativeMap((Map<String, ?>) value);
        if (value instanceof List) return fromList((List<?>) value);
        if (value instanceof Object[]) return fromList(java.util.Arrays.asList((Object[]) value));
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String
                || value instanceof ReadableMap || value instanceof ReadableArray) {
            return value;
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass() + " to a bridge value");
    }

    /** A bridge value as a plain Java value: maps become HashMaps, arrays ArrayLists. */
    public static Object toJava(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
        return value;
    }
}
