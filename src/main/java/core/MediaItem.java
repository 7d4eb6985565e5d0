package core;

import app.core.FeedItem;

/**
 * One card of the media grid under the name its manager builds it by.
 */
public final class MediaItem extends FeedItem {
    public MediaItem(String mediaHash, String thumbnailUri, String mediaTypeIcon, double dateCreated, int durationMs, boolean isUploaded, boolean isImmersive, boolean isFavorited,
            boolean isPlaceholder, boolean isSBSThumbnail) {
        super(mediaHash, thumbnailUri, mediaTypeIcon, dateCreated, durationMs, isUploaded, isImmersive, isFavorited, isPlaceholder, isSBSThumbnail);
    }
}
