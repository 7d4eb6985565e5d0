package app.core;

import android.app.Application;

/** A network helper of the account services that reads the application's resources. */
public final class NetworkHelperB {
    public final Application application;
    public final ResourceHelper resourceHelper;

    public NetworkHelperB(Application application, ResourceHelper resourceHelper) {
        this.application = application;
        this.resourceHelper = resourceHelper;
    }
}
