package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.Collections;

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
        ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        if (target == null || target.activityInfo == null) {
            Log.w("AllowlistedLauncher", "No activity for " + intent);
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
            context.startActivity(intent);
            return true;
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException | SecurityException e) {
            Log.w("AllowlistedLauncher", "Cannot start " + intent, e);
            return false;
        }
    }
}
