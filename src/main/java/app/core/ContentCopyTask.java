package app.core;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.panelapp.ShareToNativeAppsModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a content URI into the cache file and resolves its canonical path. A cancel of the cache
 * key stops the copy, removes the partial file and rejects with E_CANCELLED.
 */
public final class ContentCopyTask implements Runnable {
    public final ContentResolver resolver;
    public final Uri uri;
    public final Promise promise;
    public final ShareToNativeAppsModule module;
    public final File cachedFile;
    public final String uriString;
    public final String cacheKey;

    public ContentCopyTask(ContentResolver resolver, Uri uri, Promise promise, ShareToNativeAppsModule module, File cachedFile, String uriString, String cacheKey) {
        this.resolver = resolver;
        this.uri = uri;
        this.promise = promise;
        this.module = module;
        this.cachedFile = cachedFile;
        this.uriString = uriString;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        File partial = new File(cachedFile.getPath() + ".part");
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                promise.reject("E_OPEN_FAILED", "Cannot open " + uriString);
                return;
            }
            try (OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (module.cancelledCacheKeys.contains(cacheKey)) {
                        out.close();
                        partial.delete();
                        promise.reject("E_CANCELLED", "Caching of " + cacheKey + " was cancelled");
                        return;
                    }
                    out.write(buffer, 0, n);
                }
            }
            if (!partial.renameTo(cachedFile)) {
                throw new java.io.IOException("Cannot move the copy to " + cachedFile);
            }
            promise.resolve(cachedFile.getCanonicalPath());
        } catch (Exception e) {
            Log.e(ShareToNativeAppsModule.NAME, "Error caching " + uriString, e);
            partial.delete();
            promise.reject("E_CACHE_FAILED", e.getMessage(), e);
        }
    }
}
