package app.core;

/**
 * Counts of media_cache rows: all of them, by where the media is (local only, cloud only, both,
 * neither), and by kind.
 */
public final class MediaCacheStats {
    public final int totalCount;
    public final int localOnlyCount;
    public final int cloudOnlyCount;
    public final int syncedCount;
    public final int orphanCount;
    public final int imageCount;
    public final int videoCount;

    public MediaCacheStats(int totalCount, int localOnlyCount, int cloudOnlyCount, int syncedCount, int orphanCount, int imageCount, int videoCount) {
        this.totalCount = totalCount;
        this.localOnlyCount = localOnlyCount;
        this.cloudOnlyCount = cloudOnlyCount;
        this.syncedCount = syncedCount;
        this.orphanCount = orphanCount;
        this.imageCount = imageCount;
        this.videoCount = videoCount;
    }
}
