/*
 * Runs a launch callback, then on managed setups starts a follow-up task. The constructor passes
 * the controller and scope through Preconditions2.checkAllNotNull. launchWithRestrictionCheck runs
 * onLaunch first and logs and swallows ActivityNotFoundException. It then launches a
 * PostLaunchTask in the stored scope with the pending intent, context, bundle, this launcher,
 * action and URIs. The task is launched even when onLaunch threw.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;

public final class RestrictedAppLauncher {
    public final ManagedModeController restrictionConfig;
    public final LaunchScope scope;

    public RestrictedAppLauncher(ManagedModeController managedModeController, LaunchScope coroutineScope) {
        Preconditions2.checkAllNotNull(managedModeController, coroutineScope);
        this.restrictionConfig = managedModeController;
        this.scope = coroutineScope;
    }

    public final void launchWithRestrictionCheck(PendingIntent pendingIntent, Context context, Bundle bundle, Runnable onLaunch, String intentAction, String intentUris) {
        try {
            onLaunch.run();
        } catch (ActivityNotFoundException e) {
            Logger.warning("RestrictedAppLauncher", BooleanUtils.newMessageBuilder("launchWithRestrictionCheck: onLaunch failed for app=", intentAction).toString(), e);
        }
        // isManaged is checked first, so the config lookup is skipped entirely when it is false.
        if (this.restrictionConfig.isManaged && ConfigManagerHolder.getInstance(context).isEnabled("oculus_q4b_sessionless:hms_launch_checks_migration_enabled")) {
            LaunchScope scope = this.scope;
            CoroutineLauncher.launch(new PostLaunchTask(pendingIntent, context, bundle, this, intentAction, intentUris, null, 1), scope);
        }
    }
}
