// Stand-in for AndroidX ProfileInstaller's profile writer, which writes the app's ART compilation
// profile. There is no ART here, so no profile is written: each request reports RESULT_NO_ART.
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ProfileWriter {
    /** The result of every request here: this runtime has no ART to take a profile. */
    public static final int RESULT_NO_ART = 3;
    /** Runs the write on the caller's thread. */
    public static final Executor DEFAULT_EXECUTOR = Runnable::run;
    public static final ResultCallback DEFAULT_CALLBACK = new IndexedCallback(0);

    private ProfileWriter() {
    }

    public static void writeProfile(Context context, Executor executor, ResultCallback callback, boolean force) {
        executor.execute(() -> callback.onResult(RESULT_NO_ART, null));
    }
}
