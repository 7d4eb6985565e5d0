package app.core;

/**
 * Where and with which switches a session logger runs.
 */
public final class PlayerLoggerConfig {
    public final DelayedExecutor executor;
    public final EventCounters counters;

    public PlayerLoggerConfig(DelayedExecutor executor, EventCounters counters) {
        this.executor = executor;
        this.counters = counters;
    }
}
