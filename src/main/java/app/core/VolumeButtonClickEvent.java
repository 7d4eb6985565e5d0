package app.core;

/**
 * Adds nothing to ControlEvent. It is a distinct type carrying view, width and height.
 */
public final class VolumeButtonClickEvent extends ControlEvent {
    public VolumeButtonClickEvent(Integer view, int width, int height) {
        super(view, width, height);
    }
}
