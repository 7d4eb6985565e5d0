package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cached values by key; an activity create and memory pressure drop them.
 */
public final class CacheRegistry {
    public static final Map<Object, Object> entries = new ConcurrentHashMap<>();
}
