package app.core;

/**
 * A callback of one kind.
 */
public interface TypedCallback {
}
