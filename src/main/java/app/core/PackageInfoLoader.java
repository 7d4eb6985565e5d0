package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PackageInfoLoader {
    public static PackageInfoHolder load(Context context, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return new PackageInfoHolder(context.getPackageManager().getPackageInfo(packageName, flags));
    }
}
