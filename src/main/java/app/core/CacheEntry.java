package app.core;

/** An entry of the app's global cache (AppGlobals.cache). */
public final class CacheEntry {
}
