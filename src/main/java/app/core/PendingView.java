package app.core;

/**
 * A surface's parked video player view, kept for the next container of that surface.
 */
public final class PendingView<T> {
    public T value;

    /** Parks view unless one is already parked; returns whether it was taken. */
    public final boolean put(T view) {
        if (value != null) {
            return false;
        }
        value = view;
        return true;
    }

    /** The parked view, which is no longer parked, or null. */
    public final T take() {
        T view = value;
        value = null;
        return view;
    }
}
