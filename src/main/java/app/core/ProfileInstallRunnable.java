/*
 * Runnable that writes the install profile for the stored context, using the default executor, an
 * IndexedCallback of tag 1 and a false flag.
 */
package app.core;

import android.content.Context;

public final class ProfileInstallRunnable implements Runnable {
    public static final String __redex_internal_original_name = "ProfileInstallerInitializer$$ExternalSyntheticLambda2";
    public final Context context;

    public ProfileInstallRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context ctx = this.context;
        IndexedCallback callback = new IndexedCallback(1);
        ProfileWriter.writeProfile(ctx, ProfileWriter.DEFAULT_EXECUTOR, callback, false);
    }
}
