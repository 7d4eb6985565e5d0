package app.core;

import com.lorletix.react.ReactActivity;

/** Connects the activity's control-bar client; the activity disconnects it when destroyed. */
public final class ControlBarIpcManager implements Runnable {
    public final ReactActivity activity;

    public ControlBarIpcManager(ReactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ControlBarStore client = new ControlBarStore(activity);
        client.connect();
        activity.setHostState(client);
    }
}
