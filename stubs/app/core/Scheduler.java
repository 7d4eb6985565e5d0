// Stand-in for the player library's warmup scheduler: warmup requests waiting for a free player,
// by pool key.
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Scheduler {
    public final Map<String, WarmupRequest> pendingRequests = new ConcurrentHashMap<>();
}
