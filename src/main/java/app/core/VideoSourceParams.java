package app.core;

import java.util.List;

/**
 * The "source" prop of a hero video as the player view requests it. projectionText is the DASH
 * manifest, which carries the FBProjection attribute of spherical videos.
 */
public final class VideoSourceParams {
    public final Boolean live;
    public final Integer startPositionMs;
    public final Integer clippingStartPositionMs;
    public final Integer clippingEndPositionMs;
    public final Integer videoChainingDepthLevel;
    public final String uri;
    public final String projectionText;
    public final String hzosGallery;
    public final String playerSubOrigin;
    public final String videoId;
    public final String navigationChain;
    public final String videoChainingParentVideoId;
    public final String videoChainingSessionId;
    public final String upstreamPlayerSource;
    public final List<String> trackings;
    public final boolean stereoFlag;
    // Manifest size limits; no prop sets them.
    public Number limitA;
    public Number limitB;
    public Number limitC;
    public final String providerTag;

    public VideoSourceParams(Boolean live, Integer startPositionMs, Integer clippingStartPositionMs, Integer clippingEndPositionMs, Integer videoChainingDepthLevel, String uri, String dashManifest, String playerOrigin, String playerSubOrigin, String videoId,
            String navigationChain, String videoChainingParentVideoId, String videoChainingSessionId, String upstreamPlayerSource, List<String> trackings, boolean prepareVideoPlayer) {
        this.live = live;
        this.startPositionMs = startPositionMs;
        this.clippingStartPositionMs = clippingStartPositionMs;
        this.clippingEndPositionMs = clippingEndPositionMs;
        this.videoChainingDepthLevel = videoChainingDepthLevel;
        this.uri = uri;
        this.projectionText = dashManifest;
        this.hzosGallery = playerOrigin;
        this.playerSubOrigin = playerSubOrigin;
        this.videoId = videoId;
        this.navigationChain = navigationChain;
        this.videoChainingParentVideoId = videoChainingParentVideoId;
        this.videoChainingSessionId = videoChainingSessionId;
        this.upstreamPlayerSource = upstreamPlayerSource;
        this.trackings = trackings;
        this.stereoFlag = prepareVideoPlayer;
        // The provider is told by the URI scheme, e.g. "apk" for videos inside an application package.
        int colon = uri != null ? uri.indexOf(':') : -1;
        this.providerTag = colon > 0 ? uri.substring(0, colon) : "";
    }
}
