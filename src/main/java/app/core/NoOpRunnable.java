/*
 * A Runnable whose run does nothing; the shared INSTANCE can be passed wherever a task is required
 * but no work is wanted.
 */
package app.core;

public final class NoOpRunnable implements Runnable {
    public static final String __redex_internal_original_name = "ActivityShellAppLaunchModule$runRestrictionCheck$1";
    public static final NoOpRunnable INSTANCE;

    public NoOpRunnable() {
    }

    static {
        NoOpRunnable instance = new NoOpRunnable();
        INSTANCE = instance;
    }

    @Override
    public final void run() {
        // No-op
    }
}
