package app.core;

/**
 * Adds nothing to ControlEvent. It is a distinct type carrying view, width and height.
 */
public final class ForwardButtonClickEvent extends ControlEvent {
    public ForwardButtonClickEvent(Integer view, int width, int height) {
        super(view, width, height);
    }
}
