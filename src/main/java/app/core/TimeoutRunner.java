package app.core;

public final class TimeoutRunner {
    /**
     * Runs block, cancelling it with a TimeoutException (an X.TimeoutCancellationException) if it
     * has not completed after timeMillis; a non-positive time throws at once.
     */
    public static Object withTimeout(Continuation2 caller, Function2 block, long timeMillis) {
        if (timeMillis <= 0L) {
            throw new TimeoutException("Timed out immediately", null);
        }
        TimeoutCoroutine coroutine = new TimeoutCoroutine(caller, timeMillis);
        JobElement interceptor = coroutine.context.get(ContinuationInterceptor.Key);
        Delay delay = interceptor instanceof Delay ? (Delay) interceptor : DefaultDelay.INSTANCE;
        coroutine.invokeOnCompletion(new X.DisposeOnCompletion(delay.invokeOnTimeout(timeMillis, coroutine, coroutine.context)));
        return coroutine.startUndispatched(block);
    }
}
