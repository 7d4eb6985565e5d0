package app.core;

/**
 * A deletion of a media item made on another platform: its id, the source item key of the media,
 * the device it came from (null for none), and when it was made, in seconds.
 */
public final class PendingDeletion {
    public final long creationTime;
    public final String id;
    public final String sourceItemKey;
    public final String sourceDeviceId;

    public PendingDeletion(long creationTime, String id, String sourceItemKey, String sourceDeviceId) {
        this.creationTime = creationTime;
        this.id = id;
        this.sourceItemKey = sourceItemKey;
        this.sourceDeviceId = sourceDeviceId;
    }
}
