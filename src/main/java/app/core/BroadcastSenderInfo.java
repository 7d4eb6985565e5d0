/*
 * Turns the sender of the broadcast being handled into a PackageSignatureInfo for signature
 * checks. It does so only on Android 14 (UPSIDE_DOWN_CAKE) and later, where the receiver can
 * report the sending package.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class BroadcastSenderInfo {

    public static PackageSignatureInfo getSenderPackageInfo(BroadcastReceiver receiver, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            String sentFromPackage = receiver.getSentFromPackage();
            if (sentFromPackage != null) {
                try {
                    return PackageSignatureInfo.create(PackageInfoLoader.load(context, sentFromPackage, 64), CompatUtils.newHashSet(), true);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new PackageLookupException(BooleanUtils.concatStrings("Unable to get packageInfo for package ", sentFromPackage).toString(), e);
                }
            }
        }
        // Older platforms, and senders whose package is not reported, yield null, so callers must
        // handle the absent case.
        return null;
    }
}
