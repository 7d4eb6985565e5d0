/*
 * Player event carrying a video and a playback record. The name and formatInfo strings are only
 * passed to Preconditions2 checks and are not stored.
 */
package app.core;

public final class SourceEvent extends PlayerEvent {
  public final VideoItem video;

  public final PlaybackRecord payload;

  public SourceEvent(
      VideoItem video,
      PlaybackRecord payload,
      Integer eventType,
      String name,
      String formatInfo,
      String label) {
    super(null, eventType, label);
    Preconditions2.checkNotNullBoth(video, name);
    Preconditions2.checkNotNullAt(formatInfo, 3, payload);
    this.video = video;
    this.payload = payload;
  }
}
