package app.core;

import android.os.SystemClock;
import android.view.Window;

import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.quicklog.QuickPerformanceLoggerProvider;
import com.lorletix.react.ReactActivity;

import java.util.concurrent.TimeUnit;

/**
 * Posted to the window's decor view during onCreate: it runs once the window has been attached
 * and marks that moment on the start markers.
 */
public final class DecorPostRunnable implements Runnable {
    public final ReactActivity activity;
    public final Window window;

    public DecorPostRunnable(ReactActivity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void run() {
        QuickPerformanceLogger logger = QuickPerformanceLoggerProvider.getQPLInstance();
        if (logger != null) {
            long now = SystemClock.uptimeMillis();
            logger.markerPoint(51707905, 0, "decor_view_attached", now, TimeUnit.MILLISECONDS);
            logger.markerPoint(842465281, 0, "decor_view_attached", now, TimeUnit.MILLISECONDS);
        }
    }
}
