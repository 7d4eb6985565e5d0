package app.core;

/**
 * Owner of a container that a ContainerCallback follows.
 */
public interface ContainerOwner {
}
