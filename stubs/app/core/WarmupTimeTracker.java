// Stand-in for the player library's warmup time tracker: when each tracked event last happened for
// a video.
package app.core;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WarmupTimeTracker {
    public static final Map<String, Long> times = new ConcurrentHashMap<>();

    public static void track(TrackingEvent event, String videoId) {
        times.put(event + ":" + videoId, SystemClock.uptimeMillis());
    }
}
