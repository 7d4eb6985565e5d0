package app.core;

import android.content.BroadcastReceiver;

/** The pending result of the broadcast being handled; null when the receiver did not go async. */
public final class ReceiverResult {
    public final BroadcastReceiver.PendingResult pendingResult;

    public ReceiverResult(BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }
}
