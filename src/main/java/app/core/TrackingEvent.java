package app.core;

public enum TrackingEvent {
    WARMUP_ISSUED
}
