package app.core;

/**
 * The state of an image request: its result once successful, or the error it failed with. Closing
 * it releases the result.
 */
public interface ProducerResult<T> {
    boolean isSuccess();

    T getResult();

    Throwable getThrowable();

    /** How far the request has come, 0 to 1. */
    float getProgress();

    boolean close();
}
