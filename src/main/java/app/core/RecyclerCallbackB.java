package app.core;

/**
 * Callback bound to a RecyclerView.
 */
public interface RecyclerCallbackB {
}
