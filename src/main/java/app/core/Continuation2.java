package app.core;

/**
 * The continuation of a suspended call: its context, and the one entry that resumes it with a
 * value or with a failure made by ExceptionUtils.createFailure.
 */
public interface Continuation2<T> {
    CoroutineContextHolder getContext();

    void resumeWith(Object result);

    default void resumeWithException(Throwable exception) {
        resumeWith(ExceptionUtils.createFailure(exception));
    }
}
