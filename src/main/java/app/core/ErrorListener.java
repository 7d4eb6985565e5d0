package app.core;

/**
 * A listener told of image request events.
 */
public interface ErrorListener {
}
