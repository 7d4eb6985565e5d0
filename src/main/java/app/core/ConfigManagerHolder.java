/*
 * Lazily builds one process-wide ConfigProvider from the current factory. The factory must be
 * assigned before the first getInstance call to take effect.
 */
package app.core;

import android.content.Context;

public final class ConfigManagerHolder {
    public static ProviderFactory factory = ProviderFactory.DEFAULT;
    public static ConfigProvider instance;

    public static synchronized ConfigProvider getInstance(Context context) {
        ConfigProvider provider = instance;
        if (provider == null) {
            try {
                provider = new ConfigProvider(context, factory);
            } catch (Exception ex) {
                // Construction failures are rethrown unchecked, and instance stays null, so a
                // later call tries again.
                throw ObjectFactories.wrapInRuntime(ex);
            }
            // instance is stored before initialize runs, so a reentrant call on the same thread
            // returns this provider instead of building a second one.
            instance = provider;
            provider.initialize(null);
        }
        return instance;
    }
}
