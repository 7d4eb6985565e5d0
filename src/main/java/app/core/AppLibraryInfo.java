package app.core;

import android.content.Context;

/**
 * Where the app's own native libraries are.
 */
public final class AppLibraryInfo {
    public final Context context;
    public final String nativeLibraryDir;

    public AppLibraryInfo(Context context) {
        this.context = context;
        this.nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
    }
}
