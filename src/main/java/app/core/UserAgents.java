package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public final class UserAgents {
    /** The system http agent followed by the app's package and version, e.g. "Dalvik/2.1.0 pkg/1.0". */
    public static String build(Context context, String httpAgent) {
        String version = "0.0";
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (name != null) {
                version = name;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String app = context.getPackageName() + "/" + version;
        return httpAgent == null ? app : httpAgent + " " + app;
    }
}
