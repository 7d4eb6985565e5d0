package app.core;

/** Tells the shell that this panel's display must not be captured. */
public final class InhibitCaptureTask implements Action<NoResult> {
    public final ScreenCaptureStore store;

    public InhibitCaptureTask(ScreenCaptureStore store) {
        this.store = store;
    }

    @Override
    public NoResult invoke() {
        return AllowCaptureTask.send(store, 0);
    }
}
