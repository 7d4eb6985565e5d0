package app.core;

import android.app.Application;

public final class ProcessNameUtils {
    private ProcessNameUtils() {
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }
}
