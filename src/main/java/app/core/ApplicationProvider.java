package app.core;

import android.app.Application;
import android.content.ContextWrapper;

/**
 * The running application, set by ReactApplication.onCreate, for the bindings that need it.
 */
public final class ApplicationProvider {
    public static Application application;
    public static ContextWrapper applicationContext;

    private ApplicationProvider() {
    }

    public static Application get() {
        if (application == null) {
            throw new IllegalStateException("ApplicationProvider used before the application was created");
        }
        return application;
    }
}
