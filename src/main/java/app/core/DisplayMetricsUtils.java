package app.core;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * Unboxes callback arguments and builds small event maps.
 */
public final class DisplayMetricsUtils {
    private DisplayMetricsUtils() {
    }

    public static boolean asBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static boolean unboxBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static int asInt(Object value) {
        return ((Number) value).intValue();
    }

    public static WritableNativeMap createMap(String key, String value) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString(key, value);
        return map;
    }

    /**
     * Loads the classes that the class-load callback itself uses, so that loading them does not
     * call back into the tracer. True when they all load.
     */
    public static boolean preload() {
        try {
            Class.forName(ClassLoadCallback.class.getName());
            Class.forName(StringConcat.class.getName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
