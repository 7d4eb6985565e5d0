package app.core;

/**
 * A value that observers follow, each for as long as its owner keeps it.
 */
public interface ObservableValue<T> {
    void observe(Object owner, Function1 observer);

    /** Drops every observer that owner added. */
    void removeObserver(Object owner);
}
