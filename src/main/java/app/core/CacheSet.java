package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The values fetched this session, one cache and one writer per type. */
public final class CacheSet {
    public final Map<String, Object> boolCache = new ConcurrentHashMap<>();
    public final Map<String, Object> longCache = new ConcurrentHashMap<>();
    public final Map<String, Object> stringCache = new ConcurrentHashMap<>();
    public final Map<String, Object> doubleCache = new ConcurrentHashMap<>();
    public final ValueWriter boolResult;
    public final ValueWriter longResult;
    public final ValueWriter stringResult;
    public final ValueWriter doubleResult;

    public CacheSet(ConfigProvider provider) {
        ConfigProvider.State state = provider.state;
        this.boolResult = new ValueWriter(boolCache, state.booleanCache);
        this.longResult = new ValueWriter(longCache, state.longCache);
        this.stringResult = new ValueWriter(stringCache, state.stringCache);
        this.doubleResult = new ValueWriter(doubleCache, state.doubleCache);
    }
}
