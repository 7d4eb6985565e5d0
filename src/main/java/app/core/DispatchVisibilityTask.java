package app.core;

/**
 * Runs one visibility change on the dispatcher's executor.
 */
public final class DispatchVisibilityTask implements Runnable {
    private final RequestState state;
    private final MarkerListenerDispatcher dispatcher;
    private final Integer visibility;

    public DispatchVisibilityTask(RequestState state, MarkerListenerDispatcher dispatcher, Integer visibility) {
        this.state = state;
        this.dispatcher = dispatcher;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        MarkerListenerDispatcher.handleVisibilityUpdate(state, dispatcher, visibility);
    }
}
