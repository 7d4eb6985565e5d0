/*
 * Shared Runnable instance whose run does nothing, for callers that require a callback but need no
 * action.
 */
package app.core;

public final class PostLaunchNoOpRunnable implements Runnable {
    public static final String __redex_internal_original_name = "MasPostLaunchProcessor$onPostLaunch$1";
    public static final PostLaunchNoOpRunnable INSTANCE = new PostLaunchNoOpRunnable();

    @Override
    public final void run() {
        // Do nothing (no action required)
    }
}
