package app.core;

import android.net.Uri;

/**
 * Turns the "source" prop into the player's VideoSource.
 */
public final class HeroVideoConfig {
    /** Feature flag: a released player view also leaves its lifecycle helper. */
    public static final int DETACH_ON_RELEASE = 0x4856;

    private HeroVideoConfig() {}

    public static VideoSource toVideoSource(VideoSourceParams params) {
        String id = params.videoId != null ? params.videoId : params.uri;
        VideoType type = Boolean.TRUE.equals(params.live) ? VideoType.LIVE : VideoType.VOD;
        return new VideoSource(id, params.uri != null ? Uri.parse(params.uri) : Uri.EMPTY, params.projectionText, type,
                toMs(params.startPositionMs), toMs(params.clippingStartPositionMs), toMs(params.clippingEndPositionMs));
    }

    private static long toMs(Integer value) {
        return value != null ? value : 0L;
    }

    /**
     * Numeric ids are used as they are; any other id is hashed.
     */
    public static long idToLong(String id) {
        if (id == null) {
            return 0L;
        }
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return id.hashCode();
        }
    }
}
