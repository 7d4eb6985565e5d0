package core;

import android.util.Log;

public final class LogHelper {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
