/*
 * Receiver for player events, with one callback for each event type: source, playback, frame drop,
 * viewport, DRM, load, latency, state, rebuffer and seek.
 */
package app.core;

public interface VideoEventListener {
  void onSourceEvent(SourceEvent event);

  void onPlaybackEvent(PlaybackEvent event);

  void onFrameDropEvent(FrameDropEvent event);

  void onViewportEvent(ViewportChangeEvent event);

  void onDrmEvent(DrmEvent event);

  void onLoadEvent(LoadEvent event);

  void onLatencyEvent(LatencyEvent event);

  void onStateEvent(PlaybackStateEvent event);

  void onRebufferEvent(RebufferEvent event);

  void onSeekEvent(SeekEvent event);
}
