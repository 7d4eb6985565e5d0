package app.core;

/**
 * End-to-end test switches read from system properties, cached once read.
 */
public final class E2eFlags {
    /** Null until persist.ovr.e2e.js_coverage.gauntlet.enable has been read. */
    public static Boolean jsCoverageGauntletEnabled;

    private E2eFlags() {
    }
}
