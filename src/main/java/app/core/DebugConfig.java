package app.core;

/**
 * Debug logging switches of the hero video player; both are off in normal runs.
 */
public final class DebugConfig {
    public static boolean enabled;
    public static boolean verbose;

    private DebugConfig() {}
}
