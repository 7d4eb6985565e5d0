package app.core;

import com.facebook.systrace.Systrace;

/**
 * Trace sections around the native loader's steps.
 */
public final class SoLogger {
    private SoLogger() {
    }

    public static void begin(String tag, String separator, String name) {
        Systrace.A02(8192L, tag + separator + name);
    }

    public static void end() {
        Systrace.A01(8192L);
    }
}
