package app.core;

/**
 * A click on the media controls' backward button.
 */
public final class BackwardButtonClickEvent extends ControlEvent {
    public BackwardButtonClickEvent(Integer eventType, int surfaceId, int viewTag) {
        super(eventType, surfaceId, viewTag);
    }
}
