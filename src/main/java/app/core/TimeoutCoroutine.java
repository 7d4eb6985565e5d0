/*
 * Coroutine that shares its caller's context and, when run as a Runnable, cancels itself with a
 * TimeoutException. The exception's message is built from "Timed out waiting for ", timeMillis and
 * " ms".
 */
package app.core;

public final class TimeoutCoroutine<U, T extends U>
        extends TimeoutBase<T>
        implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(Continuation2 continuation, long timeMillis) {
        // The parent receives the caller's continuation and its context.
        super(continuation, continuation.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        JobElement interceptor = ((BaseCoroutine) this).context.get(ContinuationInterceptor.Key);
        if (!(interceptor instanceof Delay) || interceptor == null) {
            Delay delay = DefaultDelay.INSTANCE;
        }
        // The exception is constructed with this coroutine as well as the message.
        cancelWith(new TimeoutException(
                StringUtils.appendSuffix(" ms", BooleanUtils
                        .newBuilder("Timed out waiting for ")
                        .append(timeMillis)), this));
    }
}
