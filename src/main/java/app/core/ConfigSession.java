package app.core;

import android.content.Context;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

/** One config client session: its params map, fetched caches and value sinks. */
public final class ConfigSession {
    public final Context context;
    public final ParamStore paramStore;
    public final CacheSet cacheSet;
    public final SinkSet sinkSet;
    public boolean verboseLogging;

    public ConfigSession(ConfigProvider provider) {
        this.context = provider.context;
        this.paramStore = new ParamStore(provider);
        this.cacheSet = new CacheSet(provider);
        this.sinkSet = new SinkSet(provider);
    }

    /** Logs, when verbose, a fetched value that differs from the one fetched before. */
    public static void recordFetchedValue(MobileConfigValueSource source, ConfigLookupResult result, ConfigSession session, Object previous,
            Object value, String key, String paramName, long serverTimestamp, boolean fromCache) {
        if (session.verboseLogging && !value.equals(previous)) {
            Logger.infof("ParamFetcher", "%s: %s -> %s (%s, from cache %s, server time %d)", key, previous, value, source, fromCache, serverTimestamp);
        }
    }
}
