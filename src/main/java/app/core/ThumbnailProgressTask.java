package app.core;

import android.util.Log;

/**
 * Logs how far a thumbnail step has come; run every second while the step lasts.
 */
public final class ThumbnailProgressTask implements Runnable {
    public final ThumbnailProgressTracker tracker;

    public ThumbnailProgressTask(ThumbnailProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        Log.i(GalleryScrubSession.TAG, "Thumbnail progress: " + (tracker.processedCount + tracker.skippedCount) + " / "
                + tracker.expectedCount);
    }
}
