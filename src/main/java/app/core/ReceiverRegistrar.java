package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/**
 * Registers a ScopeGroup for its modules' actions. It is exported, since its scope decides which
 * senders pass.
 */
public final class ReceiverRegistrar {
    public static void register(Context context, ScopeGroup group) {
        IntentFilter filter = new IntentFilter();
        for (ScopeModule module : group.modules) {
            filter.addAction(module.getAction());
        }
        // 2 is Context.RECEIVER_EXPORTED, which the flags overload needs from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(group, filter, 2);
        } else {
            context.registerReceiver(group, filter);
        }
    }

    /** Registers receiver for filter on handler's thread, for senders that hold permission. */
    public static void register(BroadcastReceiver receiver, Context context, IntentFilter filter, Handler handler,
            String permission, boolean exported) {
        // 2 and 4 are Context.RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, permission, handler, exported ? 2 : 4);
        } else {
            context.registerReceiver(receiver, filter, permission, handler);
        }
    }
}
