package app.core;

/**
 * A click on the media controls' play pause button.
 */
public final class PlayPauseButtonClickEvent extends ControlEvent {
    public PlayPauseButtonClickEvent(Integer eventType, int surfaceId, int viewTag) {
        super(eventType, surfaceId, viewTag);
    }
}
