package app.core;

/** A function of three arguments. */
public interface TriCallback {
    Object apply(Object first, Object second, Object third);
}
