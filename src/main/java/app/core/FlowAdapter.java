package app.core;

/** A read-only view of a MutableFlow's state. */
public final class FlowAdapter<T> implements Flow<T> {
    public final MutableFlow state;

    public FlowAdapter(MutableFlow state) {
        this.state = state;
    }
}
