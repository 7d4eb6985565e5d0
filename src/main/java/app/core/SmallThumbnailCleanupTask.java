/*
 * Sweeps the cache directory once, decoding only image bounds to read each generated thumbnail's
 * width, and then sets the smallThumbnailCleanupCompleted flag in the supplied preferences. Files
 * that fail to delete or that throw are collected and reported in one warning. Once a context
 * exists, the flag is written on every path, including early returns and exceptions, through the
 * finally block.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.util.AbstractCollection;

/**
 * Deletes generated thumbnails narrower than 512 pixels and marks the cleanup as completed.
 */
public final class SmallThumbnailCleanupTask implements Runnable {
    /**
     * Receives the smallThumbnailCleanupCompleted flag.
     */
    public final SharedPreferences preferences;

    public SmallThumbnailCleanupTask(SharedPreferences prefs) {
        this.preferences = prefs;
    }

    @Override
    public void run() {
        SharedPreferences prefs = this.preferences;
        Context context = MediaConstants2.appContext;
        // This return comes before the try, so the completion flag stays unset when there is no
        // context.
        if (context == null) {
            Log.w("LocalMediaManager", "Static context is null, skipping small thumbnail cleanup");
            return;
        }
        try {
            String cacheDir = CacheDirectories.getCacheDirectory(context);
            File directory = ObjectFactories.newFile(cacheDir);
            // A missing directory counts as a finished cleanup.
            if (!directory.exists() || !directory.isDirectory()) {
                Log.w("LocalMediaManager", "Thumbnail directory does not exist, marking cleanup as complete");
                AccessibilityHelper.markPreferenceDone(prefs, "smallThumbnailCleanupCompleted");
                return;
            }
            AbstractCollection<String> deletedFiles = CompatUtils.newArrayList();
            AbstractCollection<String> failedCandidateFiles = CompatUtils.newArrayList();
            File[] files = directory.listFiles();
            // listFiles returns null on an I/O error; that case is also marked done.
            if (files == null) {
                Log.w("LocalMediaManager", "Failed to list files in thumbnail directory");
                AccessibilityHelper.markPreferenceDone(prefs, "smallThumbnailCleanupCompleted");
                return;
            }
            for (File file : files) {
                try {
                    if (file.isDirectory()) continue;
                    String fileName = file.getName();
                    if (!MediaConstants2.isGeneratedThumbnailName(fileName)) continue;
                    // -1 marks an unknown width; a failed bounds decode also leaves outWidth at
                    // -1.
                    int width = -1;
                    try {
                        // Only read the image bounds, not the pixels
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        String canonicalPath = file.getCanonicalPath();
                        BitmapFactory.decodeFile(canonicalPath, options);
                        width = options.outWidth;
                    } catch (Exception e) {
                        LogUtils.errorWithException("Failed to get image width for: ", file.getAbsolutePath(), "LocalMediaManager", e);
                    }
                    // Files of unknown width are kept, so a 256 px wide thumbnail is deleted while
                    // a 512 px wide one is kept.
                    if (width <= 0 || width >= 512) continue;
                    file.length();
                    String filePath = file.getCanonicalPath();
                    boolean deleted = file.delete();
                    if (deleted) {
                        deletedFiles.add(filePath);
                    } else {
                        failedCandidateFiles.add(filePath);
                    }
                } catch (Exception e) {
                    try {
                        failedCandidateFiles.add(file.getCanonicalPath());
                    } catch (Exception e2) {
                        failedCandidateFiles.add(file.getAbsolutePath());
                    }
                }
            }
            if (!deletedFiles.isEmpty()) {
                deletedFiles.size();
            }
            if (!failedCandidateFiles.isEmpty()) {
                StringBuilder builder = CompatUtils.newStringBuilder();
                AccessibilityHelper.appendFailureList("Failed to delete small thumbnails (", builder, failedCandidateFiles);
                String fullDetail = BooleanUtils.joinWithPrefix(failedCandidateFiles, "): ", builder);
                Log.w("LocalMediaManager", fullDetail);
            }
            deletedFiles.size();
            failedCandidateFiles.size();
        } catch (Exception e) {
            Log.e("LocalMediaManager", "Error during small thumbnail cleanup", e);
        } finally {
            // This runs even after an exception, so an interrupted sweep is still recorded as
            // completed.
            AccessibilityHelper.markPreferenceDone(prefs, "smallThumbnailCleanupCompleted");
        }
    }
}
