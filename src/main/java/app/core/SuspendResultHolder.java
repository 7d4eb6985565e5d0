package app.core;

/** A deferred value completed by hand: resume gives its value, resumeWithException its failure. */
public interface SuspendResultHolder {
    void resume(Object value);

    void resumeWithException(Throwable exception);
}
