package core;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Tokens kept in memory for the life of the process, with their save times. */
public final class SharedPrefsAuthPrefs implements AuthPreferences {
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> times = new ConcurrentHashMap<>();

    @Override
    public String getCachedToken(String key) {
        return tokens.get(key);
    }

    @Override
    public void putCachedToken(String key, String token) {
        tokens.put(key, token);
        times.put(key, System.currentTimeMillis());
    }

    @Override
    public void removeCachedToken(String key) {
        tokens.remove(key);
        times.remove(key);
    }

    @Override
    public long getCachedTokenExpiry(String key) {
        Long time = times.get(key);
        return time != null ? time : 0L;
    }

    @Override
    public void setCachedTokenExpiry(String key, long time) {
        times.put(key, time);
    }

    @Override
    public long getLong(String key) {
        return getCachedTokenExpiry(key);
    }

    @Override
    public Set<String> getKeys() {
        return new HashSet<>(tokens.keySet());
    }
}
