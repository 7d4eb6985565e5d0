package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread: at once when the caller is on it, else posted to the main looper.
 */
public final class CaptureRegistry {
    // The main-thread handler, made on first use
    public static final EventSource eventSource = new SynchronizedLazyImpl<>(() -> new Handler(Looper.getMainLooper()));

    public static boolean isCapturing() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void capture(Runnable task) {
        if (isCapturing()) {
            task.run();
        } else {
            ((Handler) eventSource.getValue()).post(task);
        }
    }

    public static void register(Runnable task) {
        capture(task);
    }

    public static void execute(Runnable task) {
        capture(task);
    }
}
