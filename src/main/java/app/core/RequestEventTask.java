package app.core;

/**
 * Runs one request event on the markers' executor.
 */
public final class RequestEventTask implements Runnable {
    private final RequestState state;
    private final ImageRequestMarkers markers;
    private final Integer eventType;
    private final long timestampNanos;

    public RequestEventTask(RequestState state, ImageRequestMarkers markers, Integer eventType, long timestampNanos) {
        this.state = state;
        this.markers = markers;
        this.eventType = eventType;
        this.timestampNanos = timestampNanos;
    }

    @Override
    public void run() {
        ImageRequestMarkers.dispatchRequestEvent(state, markers, eventType, timestampNanos);
    }
}
