// Stand-in for the player library's warmup pool: players made ready ahead of playback, by key (the
// video id and request type), and the keys of those being made ready now. A player that loads a
// video takes the one warmed up for it out of the pool, and the start that a prefetch fetched out of
// the prefetcher's store.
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

    /** The player takes the warmed one for its video, and the prefetched start out of the prefetcher's store. */
    public static void handOver(PlayerBridge player, String videoId) {
        PlaybackWarmupManager manager = player.provider != null ? player.provider.warmupManager : null;
        if (manager == null || videoId == null) {
            return;
        }
        manager.playerPool.players.values().removeIf(warmed -> videoId.equals(warmed.videoSource.id));
        manager.prefetchManager.fetched.remove(videoId);
    }
}
