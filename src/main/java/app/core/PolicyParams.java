package app.core;

import com.facebook.react.bridge.ReadableMap;

/** The {mode, maxAge} options of a server config getter; absent keys read 0. */
public final class PolicyParams {
    public final Integer mode;
    public final double maxAge;

    public PolicyParams(Integer mode, double maxAge) {
        this.mode = mode;
        this.maxAge = maxAge;
    }

    public static PolicyParams fromMap(ReadableMap map) {
        int mode = map != null && map.hasKey("mode") ? (int) map.getDouble("mode") : 0;
        double maxAge = map != null && map.hasKey("maxAge") ? map.getDouble("maxAge") : 0;
        return new PolicyParams(mode, maxAge);
    }
}
