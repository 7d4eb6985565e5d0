package app.core;

/**
 * The image request listener, under the name the request markers use.
 */
public interface RequestEventSink extends ErrorListener {
}
