package app.core;

/**
 * A click on the media controls' forward button.
 */
public final class ForwardButtonClickEvent extends ControlEvent {
    public ForwardButtonClickEvent(Integer eventType, int surfaceId, int viewTag) {
        super(eventType, surfaceId, viewTag);
    }
}
