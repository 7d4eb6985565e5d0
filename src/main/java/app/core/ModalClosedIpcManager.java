package app.core;

import com.lorletix.react.ReactActivity;

/** Connects the activity's modal-closed client; the activity disconnects it when destroyed. */
public final class ModalClosedIpcManager implements Runnable {
    public final ReactActivity activity;

    public ModalClosedIpcManager(ReactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PendingIpcClient client = new PendingIpcClient(activity);
        client.connect();
        activity.setPendingHostState(client);
    }
}
