package app.core;

/**
 * Owner of the float listeners bound to it.
 */
public interface ListenerOwner {
}
