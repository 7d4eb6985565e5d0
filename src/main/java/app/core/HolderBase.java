package app.core;

/**
 * A scope that a HostConfig is made for.
 */
public abstract class HolderBase {
}
