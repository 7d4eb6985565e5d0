/*
 * Runnable that adds an AnalyticsSessionManager to CurrentViewerModule's logout listeners, so that
 * it receives onLogout through LogoutNotifier. It does nothing when the module is absent and
 * checks that logOut has not yet been called. It skips the add when the manager is already listed,
 * so repeated runs do not duplicate the entry.
 */
package app.core;

import java.util.Collection;

public final class LogoutListenerRegistrar implements Runnable {
    public static final String __redex_internal_original_name = "AnalyticsDefaultImpl$DefaultSessionManager$1";
    public final AnalyticsSessionManager session;

    public LogoutListenerRegistrar(final AnalyticsSessionManager analyticsSessionManager) {
        this.session = analyticsSessionManager;
    }

    @Override
    public final void run() {
        AnalyticsSessionManager sessionManager = this.session;
        CurrentViewerModule currentViewerModule = sessionManager.reactContext.getNativeModule(CurrentViewerModule.class);
        if (currentViewerModule != null) {
            ActivityLookup.checkState("Tried to add OnLogoutListener after logOut has been called.", !currentViewerModule.loggedOut);
            EventSource eventSource = CaptureRegistry.eventSource;
            Collection collection = currentViewerModule.listeners;
            if (!collection.contains(sessionManager)) {
                collection.add(sessionManager);
            }
        }
    }
}
