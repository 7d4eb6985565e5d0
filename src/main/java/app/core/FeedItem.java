package app.core;

/**
 * One card of the media grid, as the "items" prop gives it; its id is the media hash.
 */
public class FeedItem {
    public final String id;
    public final String thumbnailUri;
    public final String mediaTypeIcon;
    public final double dateCreated;
    public final int durationMs;
    public final boolean isUploaded;
    public final boolean isImmersive;
    public final boolean isFavorited;
    public final boolean isPlaceholder;
    public final boolean isSBSThumbnail;

    public FeedItem(String mediaHash, String thumbnailUri, String mediaTypeIcon, double dateCreated, int durationMs, boolean isUploaded, boolean isImmersive, boolean isFavorited,
            boolean isPlaceholder, boolean isSBSThumbnail) {
        this.id = mediaHash;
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
