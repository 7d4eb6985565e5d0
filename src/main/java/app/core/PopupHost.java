package app.core;

/**
 * Owns a popup window.
 */
public interface PopupHost {
}
