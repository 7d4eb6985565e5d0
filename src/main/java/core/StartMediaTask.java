package core;

import android.content.SharedPreferences;

import app.core.SmallThumbnailCleanupTask;
import app.core.ThumbnailCleanupTask;

import com.facebook.react.bridge.Promise;

/**
 * Starts the media manager's upkeep: the small-thumbnail sweep until it has once completed, and
 * the cleanup of year-old cache files at most once a day.
 */
public final class StartMediaTask implements Runnable {
    public static final long CLEANUP_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public final Promise promise;

    public StartMediaTask(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = MediaConstants.instance.context.getSharedPreferences("LocalMediaManager", 0);
        if (!prefs.getBoolean("smallThumbnailCleanupCompleted", false)) {
            new SmallThumbnailCleanupTask(prefs).run();
        }
        long now = System.currentTimeMillis();
        if (now - prefs.getLong("lastGeneratedThumbnailCleanupTime", 0L) >= CLEANUP_INTERVAL_MS) {
            new ThumbnailCleanupTask(prefs, "start", now, false).run();
        }
        promise.resolve(null);
    }
}
