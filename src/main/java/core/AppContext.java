package core;

import android.content.Context;

import app.core.ReactAppContext;

/**
 * The application context that the host creates for one React instance. Its class carries every
 * name of that context, so modules built with any of them receive the same object.
 */
public class AppContext extends ReactAppContext {
    public AppContext(Context base) {
        super(base);
    }
}
