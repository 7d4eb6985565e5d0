package app.core;

/**
 * Listener bound to an ActionHost.
 */
public interface ActionListener {
}
