package app.core;

/**
 * A click on the media controls' progress bar.
 */
public final class ProgressBarClickEvent extends ControlEvent {
    public ProgressBarClickEvent(Integer eventType, int surfaceId, int viewTag) {
        super(eventType, surfaceId, viewTag);
    }
}
