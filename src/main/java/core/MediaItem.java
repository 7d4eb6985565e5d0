package core;

/**
 * One card of the media grid, as the "items" prop gives it.
 */
public final class MediaItem {
    public final String mediaHash;
    public final String thumbnailUri;
    public final String mediaTypeIcon;
    public final double dateCreated;
    public final int durationMs;
    public final boolean isUploaded;
    public final boolean isImmersive;
    public final boolean isFavorited;
    public final boolean isPlaceholder;
    public final boolean isSBSThumbnail;

    public MediaItem(String mediaHash, String thumbnailUri, String mediaTypeIcon, double dateCreated, int durationMs, boolean isUploaded, boolean isImmersive, boolean isFavorited,
            boolean isPlaceholder, boolean isSBSThumbnail) {
        this.mediaHash = mediaHash;
        this.thumbnailUri = thumbnailUri;
        this.mediaTypeIcon = mediaTypeIcon;
        this.dateCreated = dateCreated;
        this.durationMs = durationMs;
        this.isUploaded = isUploaded;
        this.isImmersive = isImmersive;
        this.isFavorited = isFavorited;
        this.isPlaceholder = isPlaceholder;
        this.isSBSThumbnail = isSBSThumbnail;
    }
}
