package app.core;

/**
 * A callback bound to a VideoEngine.
 */
public interface EngineCallback {
}
