package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared atomic state; cache holds the values that CompatUtils.throwableFromMap looks up.
 */
public class AtomicCounter<T> {
    public static final Map<Object, Object> cache = new ConcurrentHashMap<>();
}
