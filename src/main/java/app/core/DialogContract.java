package app.core;

/**
 * What a dialog implementation offers its OCDialog: bind new params, and dismiss.
 */
public interface DialogContract {
    void bind(DialogParams params);

    void dismiss();
}
