package app.core;

/**
 * The image visibility listener, under the name the request markers use.
 */
public interface VisibilityEventSink extends ErrorInfo {
}
