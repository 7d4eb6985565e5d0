package app.core;

/**
 * One row of media_thumbnail: the sanitized source item key, the thumbnail file (null when there
 * is none), its status (READY, FAILED, ...), how often it was found stale, when it was last used,
 * and whether it is a static placeholder.
 */
public final class MediaThumbnail {
    public final String key;
    public final String path;
    public final String status;
    public final int staleCount;
    public final long lastAccessed;
    public final boolean isStatic;

    public MediaThumbnail(String key, String path, String status, int staleCount, long lastAccessed, boolean isStatic) {
        this.key = key;
        this.path = path;
        this.status = status;
        this.staleCount = staleCount;
        this.lastAccessed = lastAccessed;
        this.isStatic = isStatic;
    }
}
