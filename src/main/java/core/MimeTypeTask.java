package core;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.facebook.react.bridge.Promise;
import com.facebook.react.panelapp.LocalMediaModule;

/**
 * Resolves the MIME type of a file: from its content provider for a content URI, else from its
 * extension; null when neither tells.
 */
public final class MimeTypeTask implements Runnable {
    public final Promise promise;
    public final LocalMediaModule module;
    public final String filePath;

    public MimeTypeTask(Promise promise, LocalMediaModule module, String filePath) {
        this.promise = promise;
        this.module = module;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        if (filePath != null && filePath.startsWith("content:")) {
            promise.resolve(module.mediaManager.context.getContentResolver().getType(Uri.parse(filePath)));
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        promise.resolve(extension == null || extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()));
    }
}
