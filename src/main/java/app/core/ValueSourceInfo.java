package app.core;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

/** Where a config value came from and the server's evaluation time (-1 when unknown). */
public final class ValueSourceInfo {
    public static final ValueSourceInfo DEFAULT = new ValueSourceInfo(MobileConfigValueSource.UNKNOWN, -1L);
    public final MobileConfigValueSource source;
    public final long serverTimestamp;

    public ValueSourceInfo(MobileConfigValueSource source, long serverTimestamp) {
        this.source = source;
        this.serverTimestamp = serverTimestamp;
    }
}
