package app.core;

/**
 * Options of an end-to-end test run; the start uses the defaults.
 */
public final class RunOptions {
    public RunOptions(int unused) {
    }
}
