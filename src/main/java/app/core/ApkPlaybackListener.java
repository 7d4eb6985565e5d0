package app.core;

/**
 * Attached to requests whose source is packaged inside an application (scheme "apk").
 */
public final class ApkPlaybackListener {
    public final HeroVideoPlayerView player;

    public ApkPlaybackListener(HeroVideoPlayerView player) {
        this.player = player;
    }
}
