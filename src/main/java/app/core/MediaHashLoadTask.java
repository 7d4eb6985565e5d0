package app.core;

import android.content.Context;

import com.lorletix.localmedia.metadata.CachedMetadataManager;

/**
 * Fetches a file's media hash from the gallery provider in the background and keeps it in the
 * local metadata cache, so later loads find it there.
 */
public final class MediaHashLoadTask implements Runnable {
    public final Context context;
    public final CachedMetadataManager metadataManager;
    public final String path;

    public MediaHashLoadTask(Context context, CachedMetadataManager metadataManager, String path) {
        this.context = context;
        this.metadataManager = metadataManager;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            String mediaHash = LocalMediaItem.fetchMediaHashFromGallery(context, path);
            if (mediaHash != null && metadataManager != null) {
                metadataManager.saveMediaHash(path, mediaHash);
            }
        } finally {
            LocalMediaItem.pendingHashKeys.remove(path);
        }
    }
}
