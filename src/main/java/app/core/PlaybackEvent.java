/*
 * Player event describing a playback with its device, media entry, quality and video. No format
 * info reaches the base class, and the string named formatInfo is only passed to a Preconditions2
 * check.
 */
package app.core;

public final class PlaybackEvent extends PlayerEvent {
  public final MediaEntry source;

  public final VideoQuality quality;

  public final VideoItem video;

  public final PlaybackDevice device;

  public PlaybackEvent(
      PlaybackDevice device,
      MediaEntry source,
      VideoQuality quality,
      VideoItem video,
      Integer eventType,
      String formatInfo,
      String label) {
    super(null, eventType, label);
    Preconditions2.checkNotNullBoth(video, quality);
    Preconditions2.checkNotNullAt(source, 3, formatInfo);
    this.video = video;
    this.quality = quality;
    this.source = source;
    this.device = device;
  }
}
