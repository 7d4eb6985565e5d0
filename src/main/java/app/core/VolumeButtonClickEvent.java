package app.core;

/**
 * A click on the media controls' volume button.
 */
public final class VolumeButtonClickEvent extends ControlEvent {
    public VolumeButtonClickEvent(Integer eventType, int surfaceId, int viewTag) {
        super(eventType, surfaceId, viewTag);
    }
}
