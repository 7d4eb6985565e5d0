package app.core;

/**
 * The performance logger's state that its event tasks read: its configuration, the provider of
 * its debug values, and the data processors run on each event.
 */
public final class PerformanceLoggerImpl {
    public PerfLoggerConfig config = PerfLoggerConfig.DEFAULT;
    public ValueProvider debugValueProvider;
    public MarkerProcessingWrapper[] dataProcessors;

    public static PerfLoggerConfig configOf(PerformanceLoggerImpl logger) {
        return logger.config;
    }
}
