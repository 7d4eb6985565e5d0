package app.core;

/**
 * Registered with the class tracer; the tracer reports each class load to it.
 */
public final class ClassLoadCallback {
    public ClassLoadCallback(int unused) {
    }
}
