package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver that hands each broadcast its scope lets through to the modules that take its action.
 */
public abstract class ScopeGroup extends BroadcastReceiver {
    public final ScopeModule[] modules;
    public EnforcementScope scope;

    public ScopeGroup(ScopeModule[] modules) {
        this.modules = modules;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (scope != null && !scope.allows(context, intent, getSentFromUid())) {
            return;
        }
        for (ScopeModule module : modules) {
            if (module.getAction().equals(intent.getAction())) {
                module.onReceive(context, intent);
            }
        }
    }
}
