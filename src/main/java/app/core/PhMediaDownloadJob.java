package app.core;

import com.facebook.react.bridge.Promise;

// The trimmer module's name for a download completion receiver
public final class PhMediaDownloadJob extends DownloadReceiver {
    public PhMediaDownloadJob(Promise promise, String path, String tag, long downloadId) {
        super(promise, path, tag, downloadId);
    }
}
