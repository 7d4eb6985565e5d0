/*
 * Listens to player events for a HeroVideoPlayerView but reacts to only two of them: surface
 * readiness and playback end. Every other callback is an empty implementation. Both active
 * callbacks work on the view's sphericalView state. A ready surface raises its ready flag, while
 * the end of playback either resets that state or marks it ready, depending on the preload and
 * release flags.
 */
package app.core;

import java.util.List;

public final class PlayerEventAdapter implements PlayerEventListener {
  /**
   * The view whose sphericalView is read on each callback, so a state later replaced on the view
   * is the one that gets updated.
   */
  public final HeroVideoPlayerView player;

  public PlayerEventAdapter(HeroVideoPlayerView player) {
    this.player = player;
  }

  /**
   * This and the other empty overrides only satisfy the listener interface; state, format, seek,
   * caption, timing and similar events have no effect here.
   */
  @Override
  public void onPlayerStateChanged(int state) {}

  @Override
  public void onFormatChanged(StreamFormat format) {}

  @Override
  public void onSeekStarted(String mediaId, long position) {}

  @Override
  public void onMutedChanged(String mediaId, boolean muted) {}

  @Override
  public void onLoopChanged(String mediaId, boolean looping) {}

  @Override
  public void onCaptionsChanged(List<CaptionCue> captions) {}

  @Override
  public void onPositionReported(long position, String mediaId, boolean isPlaying) {}

  @Override
  public void onSegmentLoaded(
      StreamFormat format, String mediaId, List segments, long durationMs, boolean success) {}

  @Override
  public void onErrorReported(PlaybackError error) {}

  @Override
  public void onSessionStarted(
      MediaEntry source, String sessionId, String mediaId, String label, long timestamp) {}

  @Override
  public void onStarted() {}

  @Override
  public void onAborted(String mediaId, long position) {}

  @Override
  public void onDataReceived(byte[] data, String mediaId, long timestamp) {}

  @Override
  public void onDrmInfoReceived(DrmInfo drm) {}

  @Override
  public void onReadyChanged(boolean isReady) {}

  @Override
  public void onTimingReported(
      String mediaId, long startMs, long endMs, long durationMs, long bufferedMs) {}

  @Override
  public void onVisibilityChanged(boolean isVisible) {}

  @Override
  public void onChunkReceived(byte[] data, String mediaId, long offset, long length) {}

  @Override
  public void onObjectReceived(Object payload) {}

  @Override
  public void onBytesBuffered(byte[] data, long timestamp) {}

  @Override
  public void onBytesWritten(byte[] data) {}

  @Override
  public void onKeyValueSet(String key, String value) {}

  /**
   * Rendering the first frame does not touch the spherical state; only onSurfaceReady and
   * onPlaybackEnded change it.
   */
  @Override
  public void onRenderFirstFrame() {}

  @Override
  public void onSourceChanged(
      PlaybackDevice device, MediaEntry source, VideoQuality quality, VideoItem video, String label) {}

  @Override
  public void onConfigChanged(PlayerConfig config) {}

  @Override
  public void onRateChanged(VideoItem video, float playbackSpeed, long position) {}

  @Override
  public void onSurfaceReady(VideoItem video, String sourceKey) {
    // Does nothing when the view has no spherical state. This callback only raises the ready flag
    // and never clears it, so repeated calls leave it set.
    SurfaceState spherical = player.sphericalView;
    if (spherical != null && !spherical.ready) {
      spherical.ready = true;
    }
  }

  @Override
  public void onPrepared() {}

  @Override
  public void onDurationKnown(long position, long duration) {}

  @Override
  public void onNamePairReported(long id, String name) {}

  @Override
  public void onRequestStarted(
      VideoQuality quality,
      VideoItem video,
      String mediaId,
      long timestamp,
      boolean isCached,
      boolean isPrefetch) {}

  @Override
  public void onPlaybackInfo(
      VideoItem video,
      long position,
      long duration,
      boolean isPlaying,
      boolean isBuffering,
      boolean isMuted) {}

  @Override
  public void onDeviceChanged(PlaybackDevice device) {}

  @Override
  public void onFullscreenChanged(boolean isFullscreen) {}

  @Override
  public void onChaptersChanged(List<ChapterMarker> chapters) {}

  @Override
  public void onEndpointChanged(
      MediaEntry source,
      StreamFormat previousFormat,
      StreamFormat currentFormat,
      String mediaId,
      String label,
      List segments,
      long timestamp) {}

  @Override
  public void onRequestFinished(
      VideoQuality quality,
      VideoItem video,
      String mediaId,
      String url,
      String reason,
      String label,
      long durationMs,
      boolean success) {}

  @Override
  public void onLoadCompleted(
      PlaybackDevice device,
      VideoQuality quality,
      VideoItem video,
      Integer eventType,
      String mediaId,
      String label,
      String reason,
      boolean isCached,
      boolean success) {}

  @Override
  public void onAttributeSet(String key, String value) {}

  @Override
  public void onMediaChanged(MediaEntry source) {}

  @Override
  public void onDetailReported(
      PlaybackDevice device,
      VideoQuality quality,
      VideoItem video,
      Integer eventType,
      String mediaId,
      String label,
      String reason,
      String codec,
      String mimeType,
      long startMs,
      long durationMs,
      boolean success) {}

  @Override
  public void onVideoChanged(VideoItem video) {}

  @Override
  public void onReleased() {}

  @Override
  public void onVideoSizeChanged(int width, int height, float aspectRatio) {}

  @Override
  public void onMetadataReported(
      VideoQuality quality,
      VideoItem video,
      String mediaId,
      String label,
      String reason,
      String codec,
      String mimeType,
      String url,
      String displayId,
      long timestamp,
      boolean isCached,
      boolean success) {}

  @Override
  public void onPlaybackEnded(boolean isPreload, boolean released) {
    // Only an event that is both a preload and released keeps the state and marks it ready.
    // isPreload true with released false resets the state, and so does isPreload false with either
    // released value.
    if (!isPreload || !released) {
      SurfaceState state = player.sphericalView;
      // A missing spherical state is skipped instead of dereferenced.
      if (state != null) state.reset();
    } else {
      SurfaceState spherical = player.sphericalView;
      if (spherical != null && !spherical.ready) {
        spherical.ready = true;
      }
    }
  }

  @Override
  public void onMediaRemoved(MediaEntry source) {}
}
