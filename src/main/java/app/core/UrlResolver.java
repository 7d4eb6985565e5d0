package app.core;

import android.app.Application;

/** Resolves the account service's URLs for the application. */
public final class UrlResolver {
    public final Application application;

    private UrlResolver(Application application) {
        this.application = application;
    }

    public static UrlResolver create(Application application) {
        return new UrlResolver(application);
    }
}
