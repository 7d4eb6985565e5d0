package app.core;

/** A store of tokens by key, with the time each was saved. */
public interface TokenCache {
    String getCachedToken(String key);

    void putCachedToken(String key, String token);

    void removeCachedToken(String key);

    long getCachedTokenExpiry(String key);

    void setCachedTokenExpiry(String key, long time);
}
