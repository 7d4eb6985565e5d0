/*
 * Player event recording how many frames were dropped and rendered at a given drop time, with a
 * playback record and the format info stored by the base class.
 */
package app.core;

public final class FrameDropEvent extends PlayerEvent {
  public final PlaybackRecord payload;

  public final int droppedFrames;

  public final int renderedFrames;

  public final long dropTime;

  public FrameDropEvent(
      VideoFormatInfo formatInfo,
      PlaybackRecord payload,
      Integer eventType,
      String label,
      int droppedFrames,
      int renderedFrames,
      long dropTime) {
    super(formatInfo, eventType, label);
    // The format info is checked only after super() has stored it, because Java requires the super
    // call first.
    Preconditions2.checkNotNull(formatInfo, 8);
    this.dropTime = dropTime;
    this.payload = payload;
    this.droppedFrames = droppedFrames;
    this.renderedFrames = renderedFrames;
  }
}
