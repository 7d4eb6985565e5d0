package app.core;

import android.app.Application;

/**
 * The process's dependency-injection host, set up once by ReactApplication.onCreate. ServiceLocator
 * resolves bindings only after it is initialized.
 */
public final class HostRegistry {
    public static final Object LOCK = new Object();
    public static HostRegistry active;
    public static HostRegistry fallback;

    public final Application application;
    public final HostConfig config;

    public HostRegistry(Application application, HostConfig config) {
        this.application = application;
        this.config = config;
    }

    public static HostRegistry initialize(Application application, HostConfig config) {
        synchronized (LOCK) {
            if (active == null) {
                active = new HostRegistry(application, config);
            }
            return active;
        }
    }
}
