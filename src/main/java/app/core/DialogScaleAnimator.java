package app.core;

/**
 * The back step of a shown dialog; the dialog enables it while it is shown.
 */
public final class DialogScaleAnimator extends DialogAnimator {
    public final DefaultDialogImpl owner;

    public DialogScaleAnimator(DefaultDialogImpl owner) {
        super(false);
        this.owner = owner;
    }
}
