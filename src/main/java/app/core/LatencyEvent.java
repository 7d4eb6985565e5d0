/*
 * Player event carrying a latency in milliseconds along with the format info, event type and label
 * kept by the base class.
 */
package app.core;

public final class LatencyEvent extends PlayerEvent {
  public final long latencyMs;

  public LatencyEvent(
      VideoFormatInfo formatInfo,
      Integer eventType,
      String label,
      long latencyMs) {
    super(formatInfo, eventType, label);
    Preconditions2.checkNotNull(formatInfo, 1);
    this.latencyMs = latencyMs;
  }
}
