package app.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stands for the application context when the application returns none: it answers with the
 * application itself.
 */
public final class ApplicationContextWrapper extends ContextWrapper {
    public final Application application;

    public ApplicationContextWrapper(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public Context getApplicationContext() {
        return application;
    }
}
