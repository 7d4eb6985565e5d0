package app.core;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Session logging through the performance logger.
 */
public final class QplLoggerAdapter {
    public final QuickPerformanceLogger logger;

    public QplLoggerAdapter(QuickPerformanceLogger logger) {
        this.logger = logger;
    }
}
