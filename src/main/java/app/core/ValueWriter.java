package app.core;

import android.util.Pair;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

import java.util.Map;

/**
 * Writes fetched values of one type into the session's fetched cache. A value that changed is
 * reported to the sink; it needs a restart when the session already read that param, since a
 * session keeps the first value it read.
 */
public final class ValueWriter {
    public final Map<String, Object> fetched;
    public final Map<String, Object> sessionCache;

    public ValueWriter(Map<String, Object> fetched, Map<String, Object> sessionCache) {
        this.fetched = fetched;
        this.sessionCache = sessionCache;
    }

    /** Gives (updated, restartRequired). */
    public final Pair<Boolean, Boolean> write(MobileConfigValueSource source, ValueSink sink, ResultMode mode, Object value, String key, String paramName, long serverTimestamp) {
        Object previous = fetched.put(key, value);
        boolean updated = !value.equals(previous);
        if (updated) {
            sink.listener.onValue(value, key, source.name());
        }
        return Pair.create(updated, updated && sessionCache.containsKey(key));
    }
}
