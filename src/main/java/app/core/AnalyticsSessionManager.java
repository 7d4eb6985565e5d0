/*
 * Process-wide session object that tracks the foreground and background state. It relays host
 * pause and resume, plus logout through LogoutNotifier, to its registered SessionListener2
 * observers. getInstance creates the single instance lazily, and each notification iterates a
 * snapshot of the observer list taken under this object's lock.
 */
package app.core;

import android.content.Context;

public final class AnalyticsSessionManager implements LifecycleAware {
    public static AnalyticsSessionManager instance;
    public boolean inBackground;
    public final SessionObserverList listeners = new SessionObserverList(0);
    public Context mAppContext;
    public boolean mPaused;
    public AppReactContext reactContext;
    public SessionState sessionState;

    @Override
    public final void onHostPause() {
        // The flag changes before the observers run, so an observer reading it sees the new state.
        this.inBackground = true;
        synchronized (this) {
            SessionListener2[] snapshotObservers = SessionObserverList.snapshotObservers(this.listeners);
            for (SessionListener2 onPause : snapshotObservers) {
                onPause.onPause();
            }
        }
    }

    @Override
    public final void onHostDestroy() {
    }

    @Override
    public final void onHostResume() {
        this.inBackground = false;
        synchronized (this) {
            SessionListener2[] snapshotObservers = SessionObserverList.snapshotObservers(this.listeners);
            for (SessionListener2 onResume : snapshotObservers) {
                onResume.onResume();
            }
        }
    }

    public AnalyticsSessionManager() {
    }

    public AnalyticsSessionManager(Context context) {
        this();
        this.inBackground = false;
        this.mAppContext = context;
    }

    public static synchronized AnalyticsSessionManager getInstance(Context context) {
        AnalyticsSessionManager analyticsSessionManager = instance;
        if (analyticsSessionManager == null) {
            Context applicationContext = context.getApplicationContext();
            // Keeps the first caller's application context; later calls ignore their argument.
            analyticsSessionManager = new AnalyticsSessionManager(applicationContext);
            instance = analyticsSessionManager;
        }
        return analyticsSessionManager;
    }
}
