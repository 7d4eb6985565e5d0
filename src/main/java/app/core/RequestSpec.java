package app.core;

/**
 * What a work request runs: the worker's class name, its input, and for periodic work the
 * interval between runs (0 for one-time work).
 */
public final class RequestSpec {
    public final String workerClassName;
    public final WorkData input;
    public final long intervalMillis;

    public RequestSpec(String workerClassName, WorkData input, long intervalMillis) {
        this.workerClassName = workerClassName;
        this.input = input;
        this.intervalMillis = intervalMillis;
    }
}
