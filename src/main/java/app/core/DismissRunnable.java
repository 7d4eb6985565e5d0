package app.core;

/**
 * Fades a shown dialog out, then removes it and tells its listener.
 */
public final class DismissRunnable implements Runnable {
    public final DefaultDialogImpl owner;
    public final DialogTransition transition;

    public DismissRunnable(DefaultDialogImpl owner, DialogTransition transition) {
        this.owner = owner;
        this.transition = transition;
    }

    @Override
    public void run() {
        owner.animator.enabled = false;
        owner.lifecycle.setState(LifecycleState2.CREATED);
        owner.scrimView.animate().alpha(0.0F).setDuration(owner.animationDuration);
        owner.dialogLayout.animate().alpha(0.0F).scaleX(owner.scaleFrom).scaleY(owner.scaleFrom)
                .setDuration(owner.animationDuration).withEndAction(() -> {
                    DialogTransition.destroy(transition);
                    if (owner.listener != null) {
                        owner.listener.onDismissed();
                    }
                });
    }
}
