package app.core;

import android.os.Build;

/** Whether debug checks run: on every build type of the device but "user". */
public final class DebugGate {
    private DebugGate() {
    }

    public static boolean isEnabled() {
        return !"user".equals(Build.TYPE);
    }
}
