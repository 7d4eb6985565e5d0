/*
 * Runnable, handed over by AnalyticsModule.invalidate, that removes the session manager from
 * CurrentViewerModule's logout listeners. It acts only while the given React context still has an
 * active instance and the module exists. The module is looked up through the session manager's own
 * React context, not the one passed in.
 */
package app.core;

public final class LogoutListenerRemover implements Runnable {
    public static final String __redex_internal_original_name = "AnalyticsDefaultImpl$DefaultSessionManager$2";
    public final AnalyticsSessionManager session;
    public final AppReactContext reactContext;

    public LogoutListenerRemover(final AnalyticsSessionManager analyticsSessionManager, final AppReactContext appReactContext) {
        this.session = analyticsSessionManager;
        this.reactContext = appReactContext;
    }

    @Override
    public final void run() {
        if (this.reactContext.hasActiveInstance()) {
            AnalyticsSessionManager sessionManager = this.session;
            CurrentViewerModule currentViewerModule = sessionManager.reactContext.getNativeModule(CurrentViewerModule.class);
            if (currentViewerModule != null) {
                EventSource eventSource = CaptureRegistry.eventSource;
                currentViewerModule.listeners.remove(sessionManager);
            }
        }
    }
}
