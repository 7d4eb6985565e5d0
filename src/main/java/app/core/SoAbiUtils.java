package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * The device's ABIs and whether native libraries load straight from the APK.
 */
public final class SoAbiUtils {
    private SoAbiUtils() {
    }

    public static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }

    /**
     * A regular app (type 1) whose libraries are not extracted loads them from the APK directly;
     * system apps always have them extracted.
     */
    public static boolean matchesAppType(Context context, int appType) {
        return appType == 1 && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS) == 0;
    }
}
