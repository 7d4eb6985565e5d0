package app.core;

/** A network call's error handler. */
public interface ErrorHandler {
}
