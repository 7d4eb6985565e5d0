package app.core;

/**
 * Marker for objects that a dialog's lifecycle hands around.
 */
public interface DialogHolder {
}
