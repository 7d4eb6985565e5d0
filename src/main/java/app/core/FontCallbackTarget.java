package app.core;

/**
 * Receives the result of a font load.
 */
public interface FontCallbackTarget {
}
