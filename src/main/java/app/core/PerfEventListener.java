/*
 * Receives a marker's start, point and end callbacks and reports metadata about itself.
 */
package app.core;

public interface PerfEventListener {
    ListenerMetadata getMetadata();
    void onMarkerPoint(MarkerEvent event);
    void onMarkerStart(MarkerEvent event);
    void onMarkerEnd(MarkerEvent event);
}
