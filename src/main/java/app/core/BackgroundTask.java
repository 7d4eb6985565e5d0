package app.core;

/**
 * A task run in the background for a React context, which is guarded: what the task throws goes
 * to the context's exception handler.
 */
public abstract class BackgroundTask<Params, Result> {
    public final ReactContext2 reactContext;

    protected BackgroundTask(ReactContext2 reactContext) {
        this.reactContext = reactContext;
    }
}
