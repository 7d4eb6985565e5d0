package app.core;

/** Clears this panel's control bar as its client disconnects. */
public final class ControlBarDisconnectAction implements Action<NoResult> {
    public final ControlBarStore store;

    public ControlBarDisconnectAction(ControlBarStore store) {
        this.store = store;
    }

    @Override
    public NoResult invoke() {
        return new SetControlBarTask(store, null).invoke();
    }
}
