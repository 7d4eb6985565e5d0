package app.core;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * A provider that holds the performance logger, whose monotonic clock times image events.
 */
public abstract class PerfLoggerHolder implements PerfLoggerProvider {
    public final QuickPerformanceLogger performanceLogger;

    protected PerfLoggerHolder(QuickPerformanceLogger performanceLogger) {
        this.performanceLogger = performanceLogger;
    }
}
