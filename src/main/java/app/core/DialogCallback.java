package app.core;

/**
 * Told when a dialog is shown.
 */
public interface DialogCallback {
    void onShown();
}
