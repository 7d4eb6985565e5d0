package app.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Promise;

/**
 * Waits for DownloadManager to finish one download, then settles its promise with the file path,
 * or rejects it when no file arrived, and lets go of the task's state for that download.
 */
public class DownloadReceiver extends BroadcastReceiver {
    public final Promise promise;
    public final String path;
    public final String tag;
    public final long downloadId;
    public DownloadTask task;

    public DownloadReceiver(Promise promise, String path, String tag, long downloadId) {
        this.promise = promise;
        this.path = path;
        this.tag = tag;
        this.downloadId = downloadId;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
            return;
        }
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            // Already unregistered
        }
        if (task.receiver == this) {
            task.receiver = null;
            task.downloadId = 0L;
            task.promise = null;
        }
        if (task.hasValidFile(path)) {
            promise.resolve(path);
        } else {
            promise.reject("DOWNLOAD_FAILED", tag + ": download " + downloadId + " finished without a file");
        }
    }
}
