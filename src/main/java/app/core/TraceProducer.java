package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The Systrace producer listener: each producer start opens an async trace section under the next
 * id, kept per request until the producer finishes.
 */
public class TraceProducer extends SystraceProducerListener {
    public int nextTraceId;
    public final Map pendingTraces = new HashMap();
}
