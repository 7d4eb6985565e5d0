package app.core;

import android.content.Context;

/**
 * The feature flags that gate gallery scrubbing: the app's config provider, once init has made it
 * (ConfigInitializer); gatekeeper stays null while the config cannot be read.
 */
public final class ScrubbingConfig {
    public static volatile ConfigProvider gatekeeper;

    private ScrubbingConfig() {}

    public static void init(Context context) {
        ConfigInitializer.INSTANCE.init(context);
        gatekeeper = ConfigInitializer.provider;
    }
}
