package app.core;

import com.facebook.react.bridge.ReadableMap;

/**
 * Reads optional numeric fields of a media item map: absent or null gives null.
 */
public final class MediaFieldReader {
    private MediaFieldReader() {}

    public static Long readLong(ReadableMap map, String key) {
        return map.hasKey(key) && !map.isNull(key) ? Long.valueOf((long) map.getDouble(key)) : null;
    }

    /** The horizontal field of view, fovX. */
    public static Float readFloat(ReadableMap map) {
        return map.hasKey("fovX") && !map.isNull("fovX") ? Float.valueOf((float) map.getDouble("fovX")) : null;
    }
}
