package app.core;

/**
 * Where a playback segment tracker's events go.
 */
public interface ClockSource {
}
