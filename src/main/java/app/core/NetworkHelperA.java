package app.core;

import android.app.Application;

/** A network helper of the account services. */
public final class NetworkHelperA {
    public final Application application;

    public NetworkHelperA(Application application) {
        this.application = application;
    }
}
