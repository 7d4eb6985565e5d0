package app.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Counts the thumbnails of one sync step while they are made, logs progress from its scheduler,
 * and sums up the timings recorded per item (size, type, time taken, and where it came from).
 */
public final class ThumbnailProgressTracker {
    public final int expectedCount;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> progressFuture;
    public volatile int processedCount;
    public volatile int skippedCount;
    private int recordedCount;
    private int failedCount;
    private long totalMs;
    private long totalKb;

    public ThumbnailProgressTracker(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    /** One item's timing; a kind ending in FAILED or EXCEPTION counts as a failure. */
    public final synchronized void record(long sizeKb, String typeName, long elapsedMs, String kind) {
        recordedCount++;
        totalMs += elapsedMs;
        totalKb += sizeKb;
        if (kind.endsWith("FAILED") || kind.endsWith("EXCEPTION")) {
            failedCount++;
        }
        Log.d(GalleryScrubSession.TAG, "Thumbnail " + kind + " " + typeName + " " + sizeKb + " KB in " + elapsedMs + " ms");
    }

    /** Stops the progress log and sums up. */
    public final synchronized Summary finish() {
        if (progressFuture != null) {
            progressFuture.cancel(false);
        }
        scheduler.shutdown();
        return new Summary(recordedCount, failedCount, skippedCount, totalMs, totalKb);
    }

    public final void logSummary(Map<String, String> extra) {
        Log.i(GalleryScrubSession.TAG, "Thumbnails: " + processedCount + " processed, " + skippedCount + " skipped of "
                + expectedCount + " " + extra);
    }

    /** The totals of a finished step. */
    public static final class Summary {
        public final int total;
        public final int failedCount;
        public final int skippedCount;
        public final long totalMs;
        public final long totalKb;

        public Summary(int total, int failedCount, int skippedCount, long totalMs, long totalKb) {
            this.total = total;
            this.failedCount = failedCount;
            this.skippedCount = skippedCount;
            this.totalMs = totalMs;
            this.totalKb = totalKb;
        }

        public final Map<String, String> toMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("total_count", String.valueOf(total));
            map.put("failed_count", String.valueOf(failedCount));
            map.put("skipped_count", String.valueOf(skippedCount));
            map.put("total_duration_ms", String.valueOf(totalMs));
            map.put("total_size_kb", String.valueOf(totalKb));
            return map;
        }
    }
}
