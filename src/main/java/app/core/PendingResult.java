package app.core;

import android.content.BroadcastReceiver;

/**
 * The pending result of a broadcast that a receiver handles past onReceive.
 */
public final class PendingResult {
    public final BroadcastReceiver.PendingResult result;

    public PendingResult(BroadcastReceiver.PendingResult result) {
        this.result = result;
    }

    public final void finish() {
        if (result != null) {
            result.finish();
        }
    }
}
