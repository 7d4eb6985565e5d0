package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's broadcast receivers: doReceive handles the broadcast with its pending result,
 * which is finished when doReceive returns.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    public abstract void doReceive(Context context, Intent intent, PendingResult pendingResult);

    @Override
    public final void onReceive(Context context, Intent intent) {
        PendingResult pendingResult = goAsync();
        try {
            doReceive(context, intent, pendingResult);
        } finally {
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }
}
