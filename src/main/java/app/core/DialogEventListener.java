package app.core;

/**
 * Told when a dialog is dismissed.
 */
public interface DialogEventListener {
    void onDismissed();
}
