package app.core;

import android.content.Context;
import android.util.Log;

/**
 * Gives the gallery's feature flags: init makes the process's ConfigProvider (once) and provider
 * holds it; it stays null while the config cannot be read.
 */
public final class ConfigInitializer {
    public static final ConfigInitializer INSTANCE = new ConfigInitializer();
    public static volatile ConfigProvider provider;

    private ConfigInitializer() {
    }

    public final synchronized void init(Context context) {
        if (provider == null) {
            try {
                provider = ConfigManagerHolder.getInstance(context.getApplicationContext());
            } catch (RuntimeException e) {
                Log.w("ConfigInitializer", "Config unavailable", e);
            }
        }
    }
}
