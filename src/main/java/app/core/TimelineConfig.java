package app.core;

/**
 * The timeline settings of a playback segment tracker.
 */
public final class TimelineConfig {
}
