package app.core;

import android.content.Context;

/** The application context that the analytics logger reports from. */
public final class AppContextProvider {
    public final Context context;

    public AppContextProvider(Context context) {
        this.context = context;
    }
}
