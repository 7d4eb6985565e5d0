package app.core;

import com.facebook.video.heroplayer.ipc.AudioFocusLossSettings;

import java.util.List;

// A request to the player library for one video: what to do with it, and for whom
public final class VideoRequest {
    public final RequestType requestType;
    public final WarmupOptions options;
    public final VideoSource videoSource;
    public final String callerContext;

    public VideoRequest(Object surface, AudioFocusLossSettings audioFocusLossSettings, RequestType requestType, WarmupOptions options,
            VideoSource videoSource, String callerContext, String origin, List<?> headers, List<?> cookies, List<?> extras,
            int playerId, int width, int height, boolean muted, boolean looping) {
        this.requestType = requestType;
        this.options = options;
        this.videoSource = videoSource;
        this.callerContext = callerContext;
    }
}
