/*
 * As a Runnable, applies one of two rules to each regular file in the directory from
 * CacheDirectories: in forced mode a file is chosen by its name, otherwise by its lastModified
 * age. The currentTime value is stored under lastGeneratedThumbnailCleanupTime only after the file
 * list was obtained. For forced runs, the trigger string is stored under lastForceCleanupTrigger
 * whether or not any cleanup happened.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

/**
 * Deletes generated thumbnails from the cache directory when forced, otherwise
 * cache files older than one year.
 */
public final class ThumbnailCleanupTask implements Runnable {
    public final SharedPreferences preferences;
    /**
     * Caller-supplied time in milliseconds, used both for the age cutoff and as the stored cleanup
     * time.
     */
    public final long currentTime;
    public final boolean forceCleanup;
    /**
     * Stored only when forceCleanup is true.
     */
    public final String cleanupTrigger;

    public ThumbnailCleanupTask(SharedPreferences prefs, String trigger, long now, boolean force) {
        this.preferences = prefs;
        this.currentTime = now;
        this.forceCleanup = force;
        this.cleanupTrigger = trigger;
    }

    @Override
    public void run() {
        SharedPreferences prefs = this.preferences;
        long currentTime = this.currentTime;
        boolean force = this.forceCleanup;
        String trigger = this.cleanupTrigger;
        Context context = MediaConstants2.appContext;
        // Without a context, no files are touched and the cleanup time is not written, but the
        // force trigger below is still saved.
        if (context == null) {
            Log.w("LocalMediaManager", "Static context is null, skipping cleanup");
        } else {
            try {
                String cacheDir = CacheDirectories.getCacheDirectory(context);
                File directory = ObjectFactories.newFile(cacheDir);
                if (!directory.exists() || !directory.isDirectory()) {
                    Log.w("LocalMediaManager", "Cache directory does not exist, skipping cleanup");
                } else {
                    // The int product 365*24*60*60 = 31,536,000 fits in an int, and multiplying by
                    // 1000L widens it to long, giving 31,536,000,000 ms; leap days are not
                    // counted.
                    long oneYearMs = 365 * 24 * 60 * 60 * 1000L;
                    long oneYearAgo = currentTime - oneYearMs;
                    File[] files = directory.listFiles();
                    if (files == null) {
                        Log.w("LocalMediaManager", "Failed to list files in cache directory, skipping cleanup");
                    } else {
                        for (File file : files) {
                            try {
                                if (!file.isDirectory()) {
                                    boolean shouldDelete;
                                    // Forced mode ignores age and non-forced mode ignores the
                                    // name, so in non-forced mode any cache file older than a year
                                    // is deleted, thumbnail or not.
                                    if (force) {
                                        shouldDelete = MediaConstants2.isGeneratedThumbnailName(file.getName());
                                    } else {
                                        shouldDelete = file.lastModified() < oneYearAgo;
                                    }
                                    if (shouldDelete) {
                                        file.length();
                                        // A failed delete is only logged, and the loop moves on to
                                        // the next file.
                                        if (file.delete()) {
                                            file.getCanonicalPath();
                                        } else {
                                            LogUtils.warn("Failed to delete file: ", file.getCanonicalPath(), "LocalMediaManager");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.errorWithException("Error processing file: ", file.getCanonicalPath(), "LocalMediaManager", e);
                            }
                        }
                        // The time is written even when individual files failed, because their
                        // errors are caught inside the loop.
                        prefs.edit().putLong("lastGeneratedThumbnailCleanupTime", currentTime).apply();
                    }
                }
            } catch (Exception e) {
                Log.e("LocalMediaManager", "Error during thumbnail cleanup", e);
            }
        }
        // This is outside the try, so the trigger is recorded even when the context or the
        // directory was missing.
        if (force) {
            prefs.edit().putString("lastForceCleanupTrigger", trigger).apply();
        }
    }
}
