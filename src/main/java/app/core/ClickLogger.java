package app.core;

import android.content.Context;
import android.util.Log;

/**
 * Logs the UI kit's button clicks by name ("select1", "close1").
 */
public final class ClickLogger {
    private ClickLogger() {}

    public static void log(Context context, String name) {
        Log.i("ClickLogger", name + " in " + context.getPackageName());
    }
}
