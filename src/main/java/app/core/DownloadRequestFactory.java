/*
 * Contract for building a DownloadManager request that fetches a URI to a destination path;
 * implementations may throw IOException.
 */
package app.core;

import android.app.DownloadManager;
import android.net.Uri;

import java.io.IOException;

public interface DownloadRequestFactory {
    DownloadManager.Request createDownloadRequest(Uri uri, String destinationPath, boolean createParentDirs) throws IOException;
}
