package app.core;

/**
 * Process-wide mutable slot for one SharedValue, with no locking.
 */
public final class SharedFieldHolder {

    public static SharedValue instance;
}
