package app.core;

/**
 * Base of wrappers that pass a Delegate on.
 */
public abstract class DelegateBase {
}
