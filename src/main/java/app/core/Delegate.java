package app.core;

/**
 * Work that a DelegateBase hands on.
 */
public interface Delegate {
}
