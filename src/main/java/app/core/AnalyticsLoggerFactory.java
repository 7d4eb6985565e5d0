/*
 * Builds the analytics logger once per process, and every factory returns that logger. The first
 * getLogger call wires a preference-backed storage holder, a context provider, default settings,
 * the shared listener group and the session manager into an AnalyticsEventLogger and stores it in
 * AnalyticsSingleton. Later calls, from any factory or context, get that same logger.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class AnalyticsLoggerFactory {
    public final Context context;

    public AnalyticsLoggerFactory(Context context2) {
        this.context = context2;
    }

    // The factory for another context
    public final AnalyticsLoggerFactory forContext(Context context) {
        return new AnalyticsLoggerFactory(context);
    }

    public final AnalyticsLogger getLogger() {
        Context context2 = this.context;
        AnalyticsLogger logger;
        // Locking on AnalyticsSingleton.class makes concurrent first calls build only one logger;
        // the context of whichever caller gets there first is the one used.
        synchronized (AnalyticsSingleton.class) {
            logger = AnalyticsSingleton.instance;
            if (logger == null) {
                Context applicationContext = context2.getApplicationContext();
                AnalyticsSessionManager sessionManager = AnalyticsSessionManager.getInstance(applicationContext);
                Set set = Collections.emptySet();
                if (applicationContext == null) {
                    throw CompatUtils.newNullPointer("context");
                }
                Context appContext = applicationContext.getApplicationContext();
                PreferenceStore preferenceStore = new PreferenceStore(applicationContext);
                AnalyticsStorageHolder storageHolder = new AnalyticsStorageHolder(preferenceStore);
                AppContextProvider contextProvider = new AppContextProvider(applicationContext);
                LoggerSettings loggerSettings = new LoggerSettings(0);
                AnalyticsListenerGroup listenerGroup = AnalyticsListenerGroup.INSTANCE;
                // The session manager fills two argument slots.
                logger = new AnalyticsEventLogger(appContext, loggerSettings, contextProvider, listenerGroup, storageHolder, sessionManager, sessionManager, set);
                AnalyticsSingleton.instance = logger;
            }
        }
        return logger;
    }
}
