package app.core;

import android.os.Looper;

/**
 * Checks that host calls run on the main thread.
 */
public final class ThreadAssertions {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AssertionError("Expected to run on the main thread");
        }
    }
}
