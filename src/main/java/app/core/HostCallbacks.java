package app.core;

/**
 * Implemented by activities that carry splash state (ReactActivity).
 */
public interface HostCallbacks {
    void AAB();
}
