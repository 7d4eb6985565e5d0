package app.core;

/**
 * Host whose actions an ActionListener follows.
 */
public interface ActionHost {
}
