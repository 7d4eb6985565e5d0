package app.core;

/**
 * Whether class loads are traced. The tracer hooks class loading through its native library,
 * which this build does not ship, so tracing stays off.
 */
public final class ClassTraceConfig {
    private ClassTraceConfig() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
