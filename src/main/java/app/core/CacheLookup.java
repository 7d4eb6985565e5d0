package app.core;

/** A typed session-cache lookup of TypedCacheMaps: name, param key, result. */
public final class CacheLookup<N, K, R> {
}
