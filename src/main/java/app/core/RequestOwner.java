package app.core;

/**
 * Owner of the values registered against a request.
 */
public interface RequestOwner {
}
