// Stand-in for the player library's prefetch manager: how many milliseconds of each video to fetch
// ahead, which videos a warmup moved to the front, and the start of each video as fetched (an HTTP
// range request for its first bytes, on a thread of its own), which a player of that video takes.
// The library sizes the range by the stream's bitrate; this stand-in knows none and asks for
// START_BYTES.
package app.core;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Prefetcher {
    static final int START_BYTES = 256 * 1024;

    public final Map<String, Integer> queuedMs = new ConcurrentHashMap<>();
    public final Map<String, Boolean> boosted = new ConcurrentHashMap<>();
    public final Map<String, byte[]> fetched = new ConcurrentHashMap<>();
    private final ExecutorService fetcher = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Prefetcher");
        thread.setDaemon(true);
        return thread;
    });

    public static void prefetch(VideoSource source, ViewFactoryProvider provider, int durationMs) {
        Prefetcher prefetcher = provider.warmupManager.prefetchManager;
        prefetcher.queuedMs.merge(source.id, durationMs, Math::max);
        prefetcher.fetcher.execute(() -> prefetcher.fetchStart(source));
    }

    private void fetchStart(VideoSource source) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source.uri.toString()).openConnection();
            connection.setRequestProperty("Range", "bytes=0-" + (START_BYTES - 1));
            try (InputStream in = connection.getInputStream()) {
                fetched.put(source.id, in.readNBytes(START_BYTES));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w("Prefetcher", "Prefetch failed for " + source, e);
        }
    }

    public final void boostPriority(String videoId) {
        if (queuedMs.containsKey(videoId)) {
            boosted.put(videoId, true);
        }
    }
}
