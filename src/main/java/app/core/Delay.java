package app.core;

/** A dispatcher that can schedule a resume after a delay. */
public interface Delay {
    void scheduleResume(CancellableContinuationImpl continuation, long timeMillis);

    /** Runs block after timeMillis unless the returned handle is disposed first. */
    X.DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContextHolder context);
}
