package app.core;

/** A network call's result handler. */
public interface ResultHandler {
}
