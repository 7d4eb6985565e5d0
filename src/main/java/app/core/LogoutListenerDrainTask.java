/*
 * Runnable that CurrentViewerModule.logOut hands over after clearing storage; it iterates the
 * module's logout listener collection.
 */
package app.core;

public final class LogoutListenerDrainTask implements Runnable {
    public static final String __redex_internal_original_name = "CurrentViewerModule$2";
    public final CurrentViewerModule module;

    public LogoutListenerDrainTask(final CurrentViewerModule currentViewerModule) {
        this.module = currentViewerModule;
    }

    @Override
    public final void run() {
        for (Object listener : this.module.listeners) {
        }
    }
}
