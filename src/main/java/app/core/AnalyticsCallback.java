/*
 * Callback for flushing logged analytics, either everything or up to an integer limit.
 */
package app.core;

public interface AnalyticsCallback {
    void onFlushAll();

    void onFlushWithLimit(int i);
}
