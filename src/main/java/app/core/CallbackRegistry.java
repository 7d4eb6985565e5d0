package app.core;

import com.google.common.base.Predicate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two caches of registered callbacks, which the activity drops when memory runs low.
 */
public final class CallbackRegistry {
    public final Entries primary = new Entries();
    public final Entries secondary = new Entries();

    /** Registered entries by key. */
    public static final class Entries {
        public final Map<Object, Object> entries = new ConcurrentHashMap<>();

        public void removeMatching(Predicate<Object> predicate) {
            entries.values().removeIf(predicate::apply);
        }
    }
}
