package app.core;

/**
 * The result of work that failed for now and asks to run again.
 */
public final class RetryWorkerResult extends Result {
    public RetryWorkerResult(int unused) {
        super(0);
    }

    @Override
    public String toString() {
        return "Retry";
    }
}
