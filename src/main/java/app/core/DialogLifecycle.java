package app.core;

/**
 * The lifecycle of one dialog.
 */
public final class DialogLifecycle {
    public final DefaultDialogImpl owner;
    public final LifecycleTracker registry = new LifecycleTracker();

    public DialogLifecycle(DefaultDialogImpl owner) {
        this.owner = owner;
    }

    public void setState(LifecycleState2 state) {
        registry.state = state;
    }
}
