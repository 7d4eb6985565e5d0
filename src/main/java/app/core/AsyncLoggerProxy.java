package app.core;

/**
 * Marks a session whose logger is initialised off the calling thread.
 */
public final class AsyncLoggerProxy {
    public final EventCounters counters;

    public AsyncLoggerProxy(EventCounters counters) {
        this.counters = counters;
    }
}
