package app.core;

/**
 * Names the sampling method of a marker for the "method" field: a name the marker carries wins,
 * else the method code is written as a number.
 */
public final class NetworkMethodMapper {
    private NetworkMethodMapper() {
    }

    public static String resolve(int method, String methodName, String fallbackName) {
        if (methodName != null) {
            return methodName;
        }
        if (fallbackName != null) {
            return fallbackName;
        }
        return String.valueOf(method);
    }
}
