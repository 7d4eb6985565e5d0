package app.core;

import android.app.Application;

/** The process-wide application state the network services share; one is kept in instance. */
public final class AppStateHolder {
    public static AppStateHolder instance;
    public final Application application;

    public AppStateHolder(Application application) {
        this.application = application;
    }
}
