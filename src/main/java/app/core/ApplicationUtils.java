/*
 * Decides whether a package, and optionally one of its components, counts as enabled. It starts
 * from the package's ApplicationInfo.enabled flag. If no class name is given for
 * "com.lorletix.store", a default activity class is substituted. With a class name, the result is
 * true only when the package passed and the component is not in state 2, or when that query throws
 * IllegalArgumentException. Without a class name, the package result is returned.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public abstract class ApplicationUtils {

    public static final boolean isAppEnabled(Context context, String packageName, String className) {
        Preconditions2.checkAllNotNull(context, packageName);
        // Stays true when the package lookup throws, since both catch blocks only log.
        boolean result = true;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            result = info.enabled;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("ApplicationUtils", BooleanUtils.newMessageBuilder("Package not found: ", packageName).toString(), e);
        } catch (RuntimeException e) {
            Logger.warning("ApplicationUtils", BooleanUtils.newMessageBuilder("RuntimeException when checking if app is enabled: ", packageName).toString(), e);
        }
        if (StringUtils2.isNullOrEmpty(className) && packageName.equals("com.lorletix.store")) {
            className = "com.lorletix.store.StoreActivity";
        }
        if (!StringUtils2.isNullOrEmpty(className)) {
            ComponentName component = new ComponentName(packageName, className);
            if (result) {
                try {
                    // 2 == COMPONENT_ENABLED_STATE_DISABLED
                    if (context.getPackageManager().getComponentEnabledSetting(component) != 2) {
                        return true;
                    }
                } catch (IllegalArgumentException e) {
                    return true;
                }
            }
            return false;
        }
        return result;
    }
}
