package app.core;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.concurrent.TimeUnit;

/**
 * Starts, marks and ends image markers on the performance logger (logger and performanceLogger
 * are the same logger).
 */
public final class MarkerLogger {
    public final QuickPerformanceLogger performanceLogger;
    public final QuickPerformanceLogger logger;

    public MarkerLogger(QuickPerformanceLogger performanceLogger) {
        this.performanceLogger = performanceLogger;
        this.logger = performanceLogger;
    }

    public void markerPoint(int markerId, int instanceKey, String name, long time, TimeUnit unit) {
        performanceLogger.markerPoint(markerId, instanceKey, name, time, unit);
    }

    public void markerEnd(int markerId, int instanceKey, short action, long time, TimeUnit unit) {
        performanceLogger.markerEnd(markerId, instanceKey, action, time, unit);
    }

    public void endMarker(int markerId, int instanceKey, short action, long time, TimeUnit unit) {
        markerEnd(markerId, instanceKey, action, time, unit);
    }
}
