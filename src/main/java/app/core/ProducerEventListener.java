package app.core;

import java.util.Map;

/**
 * Receives the image pipeline's producer events: a producer starts, reports events, and finishes
 * with success, failure or cancellation, keyed by request id.
 */
public interface ProducerEventListener {
    void onProducerStart(String requestId, String producerName);

    void onProducerEvent(String requestId, String producerName, String eventName);

    void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extra);

    void onProducerFinishWithFailure(String requestId, String producerName, Throwable failure, Map<String, String> extra);

    void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extra);

    void onUltimateProducerReached(String requestId, String producerName, boolean successful);

    boolean requiresExtraMap(String requestId);
}
