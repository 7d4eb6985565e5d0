package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * Starts an intent only when the activity it resolves to belongs to a package whose signer the
 * allowlist accepts for that package.
 */
public final class AllowlistedLauncher implements ActivityLauncher {
    public final SignatureAllowlist allowlist;

    public AllowlistedLauncher(SignatureAllowlist allowlist) {
        this.allowlist = allowlist;
    }

    @Override
    public final boolean launch(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        return start(context, intent, context.getPackageManager().resolveActivity(intent, 0), false);
    }

    /** Sends the intent to the receiver it names (the bug reporter), under the same signer check. */
    public final boolean launchReporter(Context context, Intent intent) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        return start(context, intent, receivers.isEmpty() ? null : receivers.get(0), true);
    }

    private boolean start(Context context, Intent intent, ResolveInfo target, boolean broadcast) {
        if (target == null || target.activityInfo == null) {
            Log.w("AllowlistedLauncher", "Nothing handles " + intent);
            return false;
        }
        String packageName = target.activityInfo.packageName;
        try {
            PackageSignatureInfo info = PackageSignatureInfo.create(
                    PackageInfoLoader.load(context, packageName, PackageManager.GET_SIGNATURES),
                    Collections.singleton(packageName), false);
            if (!SignatureAllowlist.isCallerAllowed(info, allowlist, false)) {
                Log.w("AllowlistedLauncher", "Signer of " + packageName + " is not allowlisted");
                return false;
            }
            if (broadcast) {
                context.sendBroadcast(intent);
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException | SecurityException e) {
            Log.w("AllowlistedLauncher", "Cannot start " + intent, e);
            return false;
        }
    }
}
