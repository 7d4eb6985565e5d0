package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the receivers that run inside a security scope: doReceive handles the broadcast with its
 * pending result, which is finished when doReceive returns.
 */
public abstract class ScopeOwner extends BroadcastReceiver {
    public DefaultScope scope;

    public abstract void doReceive(Context context, Intent intent, ReceiverResult pendingResult);

    @Override
    public final void onReceive(Context context, Intent intent) {
        PendingResult pendingResult = goAsync();
        try {
            doReceive(context, intent, new ReceiverResult(pendingResult));
        } finally {
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }
}
