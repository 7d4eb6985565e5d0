package app.core;

/**
 * The hero player's media controls: their views, their state, and the channel that carries each
 * user action to JavaScript.
 */
public final class ControlsBinding {
    public final ButtonBinder binder;
    public final ControlState state = new ControlState();
    public final Channel commands = new Channel();

    public ControlsBinding(ButtonBinder binder) {
        this.binder = binder;
    }
}
