package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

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
}
