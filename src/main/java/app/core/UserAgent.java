package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

/** The User-Agent of the app's requests: the system's http.agent followed by the app and its version. */
public final class UserAgent {
    private UserAgent() {}

    public static String build(Context context, String httpAgent) {
        String version = "0";
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName != null) {
                version = versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String app = context.getPackageName() + "/" + version;
        return httpAgent != null && !httpAgent.isEmpty() ? httpAgent + " " + app : app;
    }
}
