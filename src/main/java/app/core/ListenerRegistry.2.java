package app.core;

/**
 * Remove a listener with the same instance that was added.
 */
public interface ListenerRegistry {

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);
}
