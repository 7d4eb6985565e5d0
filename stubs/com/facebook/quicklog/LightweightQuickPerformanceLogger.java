// Stand-in for QuickPerformanceLogger's lightweight interface (markers keyed by id and instance key).
package com.facebook.quicklog;

public interface LightweightQuickPerformanceLogger {
    void markerPoint(int markerId, int instanceKey, String name);

    void markerPoint(int markerId, int instanceKey, String name, String data);

    void markerAnnotate(int markerId, int instanceKey, String key, String value);

    void markerAnnotate(int markerId, int instanceKey, String key, boolean value);
}
