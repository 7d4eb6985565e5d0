package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Warmup requests waiting for a free player, by pool key
public final class Scheduler {
    public final Map<String, WarmupRequest> pendingRequests = new ConcurrentHashMap<>();
}
