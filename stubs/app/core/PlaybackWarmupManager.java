// Stand-in for the player library's warmup manager: its pools, queues and the prefetcher that
// warm players ahead of playback.
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.facebook.video.heroplayer.setting.HeroPlayerSetting;

public final class PlaybackWarmupManager {
    public final HeroPlayerSetting setting;
    public final PlayerPool playerPool;
    // Players in use; a video that has one is not warmed again
    public final PlayerPool sourceValidator;
    public final PreloadChecker preloadChecker = null;
    public final Scheduler scheduler = new Scheduler();
    public final Prefetcher prefetchManager = new Prefetcher();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PlaybackWarmupManager(HeroPlayerSetting setting) {
        this.setting = setting;
        this.playerPool = new PlayerPool(setting);
        this.sourceValidator = new PlayerPool(setting);
    }
}
