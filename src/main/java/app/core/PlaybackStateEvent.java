/*
 * Player event reporting a state string, a position and whether playback is running, with no
 * format info set.
 */
package app.core;

public final class PlaybackStateEvent extends PlayerEvent {
  public final long position;

  public final boolean isPlaying;

  public final String state;

  public PlaybackStateEvent(
      Integer eventType,
      String state,
      String label,
      long position,
      boolean isPlaying) {
    super(null, eventType, label);
    this.position = position;
    this.isPlaying = isPlaying;
    this.state = state;
  }
}
