/*
 * Runnable that logOut hands to CaptureRegistry. It calls onLogout on every observer of every
 * registered session manager, each under that manager's lock over a snapshot of its observers, and
 * then releases the latch that logOut is blocked on. The release comes last, so logOut clears
 * storage only after all observers have run.
 */
package app.core;

import java.util.Collection;

public final class LogoutNotifier implements Runnable {
    public static final String __redex_internal_original_name = "CurrentViewerModule$1";
    public final CurrentViewerModule module;

    public LogoutNotifier(final CurrentViewerModule currentViewerModule) {
        this.module = currentViewerModule;
    }

    @Override
    public final void run() {
        CurrentViewerModule currentViewerModule = this.module;
        for (AnalyticsSessionManager analyticsSessionManager : (Collection<AnalyticsSessionManager>) currentViewerModule.listeners) {
            synchronized (analyticsSessionManager) {
                SessionListener2[] snapshotObservers = SessionObserverList.snapshotObservers(analyticsSessionManager.listeners);
                for (SessionListener2 onLogout : snapshotObservers) {
                    onLogout.onLogout();
                }
            }
        }
        currentViewerModule.logoutLatch.release();
    }
}
