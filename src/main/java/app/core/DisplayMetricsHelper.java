package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display metrics of a context.
 */
public final class DisplayMetricsHelper {
    private DisplayMetricsHelper() {}

    public static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
