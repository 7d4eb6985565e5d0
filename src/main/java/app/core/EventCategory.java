package app.core;

/**
 * Type codes of the gallery's telemetry events.
 */
public final class EventCategory {
    /** Events of the gallery scrub sync. */
    public static final Integer SYNC = 1;

    private EventCategory() {}
}
