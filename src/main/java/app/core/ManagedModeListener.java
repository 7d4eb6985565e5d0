/*
 * Preference callback for ManagedModeController: a change posts a ManagedModeRefreshTask to the
 * controller's handler instead of refreshing on the callback's own thread, and connection events
 * are ignored.
 */
package app.core;

import com.lorletix.os.PreferencesManager;

// Refreshes the managed mode state when its preference changes
public final class ManagedModeListener implements PreferencesManager.PreferencesListener {
    public final ManagedModeController controller;

    public ManagedModeListener(ManagedModeController controller) {
        this.controller = controller;
    }

    @Override
    public final void onConnectionEstablished() {
    }

    @Override
    public final void onConnectionLost() {
    }

    public final void refreshState() {
        ManagedModeController.refreshManagedState(controller);
    }

    @Override
    public final void onChanged(String[] paths) {
        // The changed paths are not inspected; any notification causes a full refresh.
        controller.handler.post(new ManagedModeRefreshTask(this));
    }
}
