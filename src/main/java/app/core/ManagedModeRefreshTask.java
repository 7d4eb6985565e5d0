/*
 * Runnable posted by ManagedModeListener; running it calls refreshState, which rereads
 * managed_device on the handler's thread.
 */
package app.core;

public final class ManagedModeRefreshTask implements Runnable {
    public static final String __redex_internal_original_name = "ManagedMode$1$$ExternalSyntheticLambda0";
    public final ManagedModeListener listener;

    public ManagedModeRefreshTask(ManagedModeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.refreshState();
    }
}
