// Stand-in for Facebook's QuickPerformanceLogger interface (performance markers).
package com.facebook.quicklog;

import java.util.concurrent.TimeUnit;

public interface QuickPerformanceLogger extends LightweightQuickPerformanceLogger {
    void markerStart(int markerId);

    void markerStart(int markerId, int instanceKey, long time, TimeUnit unit);

    void markerEnd(int markerId, short action);

    void markerAnnotate(int markerId, String key, String value);

    void markerAnnotate(int markerId, String key, boolean value);

    void markerPoint(int markerId, String name);

    void markerPoint(int markerId, int instanceKey, String name, long time, TimeUnit unit);

    void endAllMarkers(short action, boolean includeInstances);

    boolean isMarkerOn(int markerId, int instanceKey);

    void markerAnnotate(int markerId, int instanceKey, String key, long value);

    void markerEnd(int markerId, int instanceKey, short action, long time, TimeUnit unit);

    long currentMonotonicTimestampNanos();
}
