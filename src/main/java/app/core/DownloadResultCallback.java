package app.core;

import com.facebook.react.bridge.Promise;

// The share module's name for a download completion receiver
public final class DownloadResultCallback extends DownloadReceiver {
    public DownloadResultCallback(Promise promise, String path, String tag, long downloadId) {
        super(promise, path, tag, downloadId);
    }
}
