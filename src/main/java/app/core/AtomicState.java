package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The current lifecycle state of a LifecycleHelper; each change is passed to the helper's
 * attached player views.
 */
public final class AtomicState<T> {
    public final AtomicReference<T> current;
    public final LifecycleHelper helper;

    public AtomicState(LifecycleHelper helper, T initial) {
        this.helper = helper;
        this.current = new AtomicReference<>(initial);
    }

    public final void set(T state) {
        if (current.getAndSet(state) != state) {
            helper.dispatch((ButtonKind) state);
        }
    }

    /** Moves to state unless the owner is already destroyed. */
    public final void transition(T state) {
        if (current.get() != ButtonKind.DESTROYED) {
            set(state);
        }
    }

    public final void notifyOwner(LifecycleOwnerAdapter owner) {
        helper.dispatch(ButtonKind.DESTROYED);
    }
}
