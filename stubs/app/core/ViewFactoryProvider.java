// Stand-in for the player library's shared objects that OCHeroUtilsModule hands to player views:
// its setting and its warmup manager.
package app.core;

import com.facebook.video.heroplayer.setting.HeroPlayerSetting;

public final class ViewFactoryProvider {
    public final HeroPlayerSetting playerSetting;
    public final PlaybackWarmupManager warmupManager;

    public ViewFactoryProvider(HeroPlayerSetting playerSetting, PlaybackWarmupManager warmupManager) {
        this.playerSetting = playerSetting;
        this.warmupManager = warmupManager;
    }
}
