/*
 * Holds a playback speed together with the start and end times of the sampled span.
 */
package app.core;

public final class PlaybackSample {
  public final float speed;

  public final long startTime;

  public final long endTime;

  public PlaybackSample(float speed, long startTime, long endTime) {
    this.speed = speed;
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
