package app.core;

/**
 * A boolean that a callback created later can change.
 */
public final class BoolRef {
    public boolean element;

    public BoolRef(int ignored) {}
}
