package app.core;

import android.app.Application;

/** Gives the account services the application's resources. */
public final class ResourceHelper {
    public final Application application;

    public ResourceHelper(Application application) {
        this.application = application;
    }
}
