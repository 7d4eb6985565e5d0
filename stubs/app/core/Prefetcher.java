package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The player library's prefetch queue: how many milliseconds of each video to fetch ahead, and
 * which videos a warmup moved to the front.
 */
public final class Prefetcher {
    public final Map<String, Integer> queuedMs = new ConcurrentHashMap<>();
    public final Map<String, Boolean> boosted = new ConcurrentHashMap<>();

    public static void prefetch(VideoSource source, ViewFactoryProvider provider, int durationMs) {
        provider.warmupManager.prefetchManager.queuedMs.merge(source.id, durationMs, Math::max);
    }

    public final void boostPriority(String videoId) {
        if (queuedMs.containsKey(videoId)) {
            boosted.put(videoId, true);
        }
    }
}
