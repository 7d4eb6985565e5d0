/*
 * Player event for a seek, carrying the video, its quality, the format info and a playback record.
 * Video and quality, and then the record with the format info, pass through Preconditions2 checks
 * after the base class stores the shared fields.
 */
package app.core;

public final class SeekEvent extends PlayerEvent {
  public final PlaybackRecord payload;

  public final VideoItem video;

  public final VideoQuality quality;

  public SeekEvent(
      VideoQuality quality,
      VideoItem video,
      VideoFormatInfo formatInfo,
      PlaybackRecord payload,
      Integer eventType,
      String label) {
    super(formatInfo, eventType, label);
    Preconditions2.checkNotNullBoth(video, quality);
    Preconditions2.checkNotNullWith(payload, 7, formatInfo);
    this.video = video;
    this.quality = quality;
    this.payload = payload;
  }
}
