package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's build number, its version code; 0 when the package cannot be read. */
public final class BuildInfo {
    public final long number;

    public BuildInfo(Context context) {
        long code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        this.number = code;
    }
}
