package app.core;

import java.lang.ref.WeakReference;

/**
 * What a logging session knows of the request it logs.
 */
public final class SessionInfo {
    public final LoggerTokenProvider tokenProvider;
    public final PlaybackParams params;
    public final VideoSourceParams source;
    public final WeakReference<HeroVideoPlayerView> player;
    public final boolean autoPlay;

    public SessionInfo(LoggerTokenProvider tokenProvider, PlaybackParams params, VideoSourceParams source, WeakReference player, boolean autoPlay) {
        this.tokenProvider = tokenProvider;
        this.params = params;
        this.source = source;
        this.player = player;
        this.autoPlay = autoPlay;
    }
}
