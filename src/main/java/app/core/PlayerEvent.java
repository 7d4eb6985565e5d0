/*
 * Base for player events, holding a format info that may be null, an event type and a label in
 * final fields.
 */
package app.core;

public abstract class PlayerEvent {
  public final Integer eventType;
  public final String label;
  public final VideoFormatInfo formatInfo;

  public PlayerEvent(VideoFormatInfo formatInfo, Integer eventType, String label) {
    this.eventType = eventType;
    this.formatInfo = formatInfo;
    this.label = label;
  }
}
