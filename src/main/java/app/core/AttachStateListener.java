package app.core;

import android.view.View;

/**
 * Destroys a dialog's lifecycle when its view leaves the window.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final DefaultDialogImpl owner;

    public AttachStateListener(DefaultDialogImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        owner.lifecycle.setState(LifecycleState2.DESTROYED);
    }
}
