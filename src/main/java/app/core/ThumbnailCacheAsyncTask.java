package app.core;

/**
 * Caches an item's system thumbnail as a JPEG in the background (keyed by media hash when there
 * is one), so later loads read the cached file.
 */
public final class ThumbnailCacheAsyncTask implements Runnable {
    public final LocalMediaItem item;
    public final String mediaHash;
    public final long mediaId;

    public ThumbnailCacheAsyncTask(LocalMediaItem item, String mediaHash, long mediaId) {
        this.item = item;
        this.mediaHash = mediaHash;
        this.mediaId = mediaId;
    }

    @Override
    public final void run() {
        try {
            LocalMediaItem.resolveThumbnailPath(item.contentResolver, item, mediaHash, mediaId);
        } finally {
            LocalMediaItem.pendingThumbnailKeys.remove(item.path);
        }
    }
}
