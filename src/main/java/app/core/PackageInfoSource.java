package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own package, whose version the lazy values of kinds 17 and 18 read. */
public final class PackageInfoSource {
    public final Context context;

    public PackageInfoSource(Context context) {
        this.context = context;
    }

    public static PackageInfo getPackageInfo(PackageInfoSource source) throws PackageManager.NameNotFoundException {
        Context context = source.context;
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
