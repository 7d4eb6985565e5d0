package app.core;

import android.app.Application;

/** The application's component of binding 22. */
public final class ApplicationComponent {
    public final Application application;

    public ApplicationComponent(Application application) {
        this.application = application;
    }
}
