package app.core;

/**
 * Runs one visibility event on the markers' executor.
 */
public final class VisibilityEventTask implements Runnable {
    private final RequestState state;
    private final ImageRequestMarkers markers;
    private final Integer eventType;
    private final String contextMap;
    private final String feedUnitId;
    private final int markerKey;

    public VisibilityEventTask(RequestState state, ImageRequestMarkers markers, Integer eventType, String contextMap, String feedUnitId, int markerKey) {
        this.state = state;
        this.markers = markers;
        this.eventType = eventType;
        this.contextMap = contextMap;
        this.feedUnitId = feedUnitId;
        this.markerKey = markerKey;
    }

    @Override
    public void run() {
        ImageRequestMarkers.dispatchVisibilityEvent(state, markers, eventType, contextMap, feedUnitId, markerKey);
    }
}
