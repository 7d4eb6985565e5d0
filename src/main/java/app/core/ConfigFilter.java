/*
 * Predicate over ConfigEntry objects. It accepts entries that match everything, or that match the
 * stored ParamKey under the fallback flag.
 */
package app.core;

import java.util.function.Predicate;

public final class ConfigFilter implements Predicate {
    public final boolean allowFallback;
    public final ParamKey paramKey;
    public final ConfigProvider store;
    
    public ConfigFilter(ConfigProvider store, ParamKey paramKey, boolean allowFallback) {
        this.store = store;
        this.paramKey = paramKey;
        this.allowFallback = allowFallback;
    }

    @Override
    public final boolean test(Object entry) {
        ConfigEntry configEntry = (ConfigEntry) entry;
        // Short-circuit evaluation means matches is never called for match-all entries.
        return configEntry.matchesAll() || configEntry.matches(this.paramKey, this.allowFallback);
    }
}
