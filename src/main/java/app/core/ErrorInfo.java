package app.core;

/**
 * A listener told when an image is shown or hidden.
 */
public interface ErrorInfo {
}
