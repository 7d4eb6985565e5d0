package app.core;

/**
 * One media item of the user's cloud library: its server id, its source item key (the media hash
 * that the gallery caches it under), the app that made it, and where its media and thumbnail are.
 */
public class CloudMediaEntry {
    public final String id;
    public final String key;
    public final String appId;
    public final String videoUrl;
    public final String imageUrl;
    public final String thumbnailUrl;
    public final Integer sizeBytes;
    public final int width;
    public final int height;
    public final long createdTime;

    public CloudMediaEntry(String id, String key, String appId, String videoUrl, String imageUrl, String thumbnailUrl,
            Integer sizeBytes, int width, int height, long createdTime) {
        this.id = id;
        this.key = key;
        this.appId = appId;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.sizeBytes = sizeBytes;
        this.width = width;
        this.height = height;
        this.createdTime = createdTime;
    }
}
