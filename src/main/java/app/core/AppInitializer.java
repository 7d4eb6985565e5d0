package app.core;

import android.app.Application;

/**
 * First step of the start: keeps the application for the code that builds the React host.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application application, boolean a, boolean b, boolean c, boolean d) {
        ActiveHostHolder.applicationContext = application;
    }
}
