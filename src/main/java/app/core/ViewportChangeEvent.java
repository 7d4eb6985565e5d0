/*
 * Player event reporting a new viewport width and height for a video, with a playback record and
 * the format info, which is checked after the base class stores it.
 */
package app.core;

public final class ViewportChangeEvent extends PlayerEvent {
  public final int width;

  public final PlaybackRecord payload;

  public final int height;

  public final VideoItem video;

  public ViewportChangeEvent(
      VideoItem video,
      VideoFormatInfo formatInfo,
      PlaybackRecord payload,
      Integer eventType,
      String label,
      int width,
      int height) {
    super(formatInfo, eventType, label);
    Preconditions2.checkNotNull(formatInfo, 11);
    this.video = video;
    this.payload = payload;
    this.width = width;
    this.height = height;
  }
}
