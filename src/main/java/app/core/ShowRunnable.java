package app.core;

/**
 * Fades the scrim and the dialog in and scales the dialog to its shown size.
 */
public final class ShowRunnable implements Runnable {
    public final DefaultDialogImpl owner;

    public ShowRunnable(DefaultDialogImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrimView.animate().alpha(1.0F).setDuration(owner.animationDuration);
        owner.dialogLayout.animate().alpha(1.0F).scaleX(owner.scaleTo).scaleY(owner.scaleTo).setDuration(owner.animationDuration);
        owner.animator.enabled = true;
        owner.lifecycle.setState(LifecycleState2.RESUMED);
        if (owner.callback != null) {
            owner.callback.onShown();
        }
    }
}
