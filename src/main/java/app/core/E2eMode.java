package app.core;

/**
 * Whether the device runs end-to-end tests (persist.ovr.e2e.running).
 */
public final class E2eMode {
    private E2eMode() {
    }

    public static boolean isE2eMode() {
        return "true".equals(SystemPropertyUtils.getProperty("persist.ovr.e2e.running"));
    }
}
