package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Annotations logged for the current trace, drained by CometTracingUtilityModule. */
public final class TracingAnnotations {
    public static final Map<String, String> stringAnnotations = new ConcurrentHashMap<>();
    public static final Map<String, Long> doubleAnnotations = new ConcurrentHashMap<>();
    public static final Map<String, Integer> intAnnotations = new ConcurrentHashMap<>();
    public static final Map<String, Boolean> boolAnnotations = new ConcurrentHashMap<>();
}
