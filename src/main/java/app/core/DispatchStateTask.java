package app.core;

/**
 * Runs one request state change on the dispatcher's executor.
 */
public final class DispatchStateTask implements Runnable {
    private final RequestState state;
    private final MarkerListenerDispatcher dispatcher;
    private final Integer newState;

    public DispatchStateTask(RequestState state, MarkerListenerDispatcher dispatcher, Integer newState) {
        this.state = state;
        this.dispatcher = dispatcher;
        this.newState = newState;
    }

    @Override
    public void run() {
        MarkerListenerDispatcher.handleStateChange(state, dispatcher, newState);
    }
}
