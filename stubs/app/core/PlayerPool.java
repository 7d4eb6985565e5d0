// Stand-in for the player library's warmup pool: players made ready ahead of playback, by key (the
// video id and request type), and the keys of those being made ready now. A player that loads a
// video takes the one warmed up for it out of the pool, and reads the start that a prefetch fetched.
package app.core;

import com.facebook.video.heroplayer.setting.HeroPlayerSetting;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayerPool {
    public final HeroPlayerSetting setting;
    public final Map<String, VideoRequest> players = new ConcurrentHashMap<>();
    public final Set<String> inFlightKeys = ConcurrentHashMap.newKeySet();

    public PlayerPool(HeroPlayerSetting setting) {
        this.setting = setting;
    }

    public static VideoRequest find(PlayerPool pool, String key) {
        return pool.players.get(key);
    }

    public static String buildKey(VideoRequest request, HeroPlayerSetting setting) {
        return request.videoSource.id + ":" + request.requestType;
    }

    // A video that already has a player needs no warmup
    public final boolean isSkippable(String videoId, WarmupOptions options) {
        for (VideoRequest request : players.values()) {
            if (videoId.equals(request.videoSource.id)) {
                return true;
            }
        }
        return false;
    }

    /** The player takes the warmed one for its video; the prefetched milliseconds are buffered, up to the end. */
    public static void handOver(PlayerBridge player, String videoId) {
        PlaybackWarmupManager manager = player.provider != null ? player.provider.warmupManager : null;
        if (manager == null || videoId == null) {
            return;
        }
        manager.playerPool.players.values().removeIf(warmed -> videoId.equals(warmed.videoSource.id));
        Integer aheadMs = manager.prefetchManager.queuedMs.get(videoId);
        if (aheadMs != null && manager.prefetchManager.fetched.containsKey(videoId)) {
            long durationMs = player.getDurationMs();
            player.bufferedEndMs = Math.max(player.bufferedEndMs, durationMs > 0 ? Math.min(aheadMs, durationMs) : aheadMs);
        }
    }
}
