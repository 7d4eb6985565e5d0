package app.core;

/**
 * How an image source may use the cache.
 */
public enum CachePolicy {
    DEFAULT,
    RELOAD,
    FORCE_CACHE,
    ONLY_IF_CACHED
}
