package app.core;

/**
 * Writes a JPEG frame of a video whose thumbnail was the video file itself, so later loads show
 * the frame.
 */
public final class VideoThumbnailExtractionTask implements Runnable {
    public final LocalMediaItem item;
    public final String mediaHash;
    public final long mediaId;

    public VideoThumbnailExtractionTask(LocalMediaItem item, String mediaHash, long mediaId) {
        this.item = item;
        this.mediaHash = mediaHash;
        this.mediaId = mediaId;
    }

    @Override
    public final void run() {
        try {
            LocalMediaItem.generateThumbnailFile(item.context, item.path, item.getFormat(), item.width, item.height, mediaId, true);
        } finally {
            LocalMediaItem.pendingThumbnailKeys.remove(item.path);
        }
    }
}
