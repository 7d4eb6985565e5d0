package app.core;

/**
 * Adds nothing to ControlEvent. It is a distinct type carrying view, width and height.
 */
public final class PlayPauseButtonClickEvent extends ControlEvent {
    public PlayPauseButtonClickEvent(Integer view, int width, int height) {
        super(view, width, height);
    }
}
