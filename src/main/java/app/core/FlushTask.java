package app.core;

/** The task that flushes a fetch state's pending work. */
public final class FlushTask {
    public final FetchState state;

    public FlushTask(FetchState state) {
        this.state = state;
    }
}
