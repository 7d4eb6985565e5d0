package app.core;
import java.util.List;

/**
 * Callbacks of the video player to its listeners; each defaults to doing nothing.
 */

public interface PlayerEventListener {
    default void onPlayerStateChanged(int state) {}
    default void onFormatChanged(StreamFormat format) {}
    default void onSeekStarted(String mediaId, long position) {}
    default void onMutedChanged(String mediaId, boolean muted) {}
    default void onLoopChanged(String mediaId, boolean looping) {}
    default void onCaptionsChanged(List<CaptionCue> captions) {}
    default void onPositionReported(long position, String mediaId, boolean isPlaying) {}
    default void onSegmentLoaded(StreamFormat format, String mediaId, List segments, long durationMs, boolean success) {}
    default void onErrorReported(PlaybackError error) {}
    default void onSessionStarted(MediaEntry source, String sessionId, String mediaId, String label, long timestamp) {}
    default void onStarted() {}
    default void onAborted(String mediaId, long position) {}
    default void onDataReceived(byte[] data, String mediaId, long timestamp) {}
    default void onDrmInfoReceived(DrmInfo drm) {}
    default void onReadyChanged(boolean isReady) {}
    default void onTimingReported(String mediaId, long startMs, long endMs, long durationMs, long bufferedMs) {}
    default void onVisibilityChanged(boolean isVisible) {}
    default void onChunkReceived(byte[] data, String mediaId, long offset, long length) {}
    default void onObjectReceived(Object payload) {}
    default void onBytesBuffered(byte[] data, long timestamp) {}
    default void onBytesWritten(byte[] data) {}
    default void onKeyValueSet(String key, String value) {}
    default void onRenderFirstFrame() {}
    default void onSourceChanged(PlaybackDevice device, MediaEntry source, VideoQuality quality, VideoItem video, String label) {}
    default void onConfigChanged(PlayerConfig config) {}
    default void onRateChanged(VideoItem video, float playbackSpeed, long position) {}
    default void onSurfaceReady(VideoItem video, String sourceKey) {}
    default void onPrepared() {}
    default void onDurationKnown(long position, long duration) {}
    default void onNamePairReported(long id, String name) {}
    default void onRequestStarted(VideoQuality quality, VideoItem video, String mediaId, long timestamp, boolean isCached, boolean isPrefetch) {}
    default void onPlaybackInfo(VideoItem video, long position, long duration, boolean isPlaying, boolean isBuffering, boolean isMuted) {}
    default void onDeviceChanged(PlaybackDevice device) {}
    default void onFullscreenChanged(boolean isFullscreen) {}
    default void onChaptersChanged(List<ChapterMarker> chapters) {}
    default void onEndpointChanged(MediaEntry source, StreamFormat previousFormat, StreamFormat currentFormat, String mediaId, String label, List segments, long timestamp) {}
    default void onRequestFinished(VideoQuality quality, VideoItem video, String mediaId, String url, String reason, String label, long durationMs, boolean success) {}
    default void onLoadCompleted(PlaybackDevice device, VideoQuality quality, VideoItem video, Integer eventType, String mediaId, String label, String reason, boolean isCached, boolean success) {}
    default void onAttributeSet(String key, String value) {}
    default void onMediaChanged(MediaEntry source) {}
    default void onDetailReported(PlaybackDevice device, VideoQuality quality, VideoItem video, Integer eventType, String mediaId, String label, String reason, String codec, String mimeType, long startMs, long durationMs, boolean success) {}
    default void onVideoChanged(VideoItem video) {}
    default void onReleased() {}
    default void onVideoSizeChanged(int width, int height, float aspectRatio) {}
    default void onMetadataReported(VideoQuality quality, VideoItem video, String mediaId, String label, String reason, String codec, String mimeType, String url, String displayId, long timestamp, boolean isCached, boolean success) {}
    default void onPlaybackEnded(boolean isPreload, boolean released) {}
    default void onMediaRemoved(MediaEntry source) {}
}
