/*
 * Callback contract that receives a named analytics event together with its key-value payload.
 */
package app.core;

import java.util.Map;

public interface AnalyticsSink {
  void onAnalyticsEvent(String event, Map<String, Object> payload);
}
