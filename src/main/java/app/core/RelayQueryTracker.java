package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Relay prefetch state of this process: queries attempted, cached (query to cached payload), and
 * completed (query to success).
 */
public final class RelayQueryTracker {
    public static final Set<String> attemptedQueries = ConcurrentHashMap.newKeySet();
    // A null payload is a cache miss.
    public static final Map<String, Object> cachedQueries = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, Boolean> completedQueries = new ConcurrentHashMap<>();
}
