package app.core;

/**
 * Callback bound to a ContainerOwner.
 */
public interface ContainerCallback {
}
