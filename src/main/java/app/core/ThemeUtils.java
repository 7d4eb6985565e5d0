package app.core;

import android.app.Activity;

/** The theme React activities draw with: the device's own, with no action bar over the content. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static void applyTheme(Activity activity) {
        activity.setTheme(android.R.style.Theme_DeviceDefault_NoActionBar);
    }
}
