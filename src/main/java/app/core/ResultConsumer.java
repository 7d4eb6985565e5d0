package app.core;

/**
 * Hears what an image request produces: new or final results, progress, failure or cancellation.
 */
public interface ResultConsumer<T> {
    void onNewResult(ProducerResult result);

    void onFailure(ProducerResult failure);

    void onCancellation();

    void onProgressUpdate(ProducerResult progress);
}
