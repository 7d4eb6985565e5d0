/*
 * Builds a DownloadManager request that saves a URI to a path the share module derives from the
 * file name and temp flag, creating the parent directory first.
 */
package app.core;

import android.app.DownloadManager;
import android.net.Uri;

import com.facebook.react.panelapp.ShareToNativeAppsModule;

import java.io.File;

// Class for creating download requests for sharing to native apps
public final class ShareDownloadRequester implements DownloadRequestFactory {
    public final ShareToNativeAppsModule module;

    public ShareDownloadRequester(ShareToNativeAppsModule module) {
        this.module = module;
    }

    @Override
    public final DownloadManager.Request createDownloadRequest(Uri uri, String fileName, boolean isTemp) {
        File destination = ObjectFactories.newFile(ShareToNativeAppsModule.buildPhMediaPath(module, fileName, isTemp));
        // getParentFile gives null for a path with no parent, and then no directory is created.
        File parentDir = destination.getParentFile();
        if (parentDir != null) {
            StringUtils.ensureDirectory(parentDir);
        }

        // The destination is passed as a file URI of the resolved path.
        return new DownloadManager.Request(uri)
                .setDestinationUri(Uri.fromFile(destination));
    }
}
