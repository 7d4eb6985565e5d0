package app.core;

import android.os.Handler;
import android.os.Looper;

/** The Main dispatcher: resumes run on the main Looper. */
public final class LaunchMode extends ExecutorDispatcher {
    public static final LaunchMode DEFERRED = new LaunchMode();

    private LaunchMode() {
        super(new Handler(Looper.getMainLooper())::post, "Dispatchers.Main");
    }
}
