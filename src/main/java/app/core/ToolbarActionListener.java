package app.core;

/**
 * Hears a toolbar's actions.
 */
public interface ToolbarActionListener {
}
