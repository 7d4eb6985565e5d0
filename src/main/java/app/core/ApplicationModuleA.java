package app.core;

import android.app.Application;

/** The application's module of binding 28. */
public final class ApplicationModuleA {
    public final Application application;

    public ApplicationModuleA(Application application) {
        this.application = application;
    }
}
