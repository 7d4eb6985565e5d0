package app.core;

/** The timeout of a withTimeout, naming the coroutine it cancelled. */
public final class TimeoutException extends X.TimeoutCancellationException {
    public final transient Object coroutine;

    public TimeoutException(String message, Object coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
