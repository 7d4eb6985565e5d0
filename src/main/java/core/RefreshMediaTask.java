package core;

import android.media.MediaScannerConnection;

import com.facebook.react.bridge.Promise;

/**
 * Has the media scanner read a file again; resolves with its content URI, or null when it is not
 * media.
 */
public final class RefreshMediaTask implements Runnable {
    public final String filePath;
    public final Promise promise;

    public RefreshMediaTask(String filePath, Promise promise) {
        this.filePath = filePath;
        this.promise = promise;
    }

    @Override
    public final void run() {
        MediaScannerConnection.scanFile(MediaConstants.instance.context, new String[]{filePath}, null,
                (path, uri) -> promise.resolve(uri != null ? uri.toString() : null));
    }
}
