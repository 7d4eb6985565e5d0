package app.core;

/**
 * Clears the cloud fields of a media_cache row whose item left the cloud library, keeping the
 * local copy's row, and stamps it with the time given. kind is the call site's number.
 */
public final class MarkDeletedAction implements ObjectFunction {
    public final long timestamp;
    public final String mediaHash;
    public final int kind;

    public MarkDeletedAction(long timestamp, String mediaHash, int kind) {
        this.timestamp = timestamp;
        this.mediaHash = mediaHash;
        this.kind = kind;
    }

    @Override
    public final Object execute(Object value) {
        SqlStatement statement = ((SqlDatabase) value).prepareStatement("UPDATE media_cache SET photos_hub_id = NULL,"
                + " photos_hub_media_uri = NULL, photos_hub_thumbnail_uri = NULL, photos_hub_source_app_id = NULL,"
                + " spatialized_media_uri = NULL, is_uploaded = 0, last_updated = ? WHERE media_hash = ?");
        try {
            WorkerStatus.bind(statement, timestamp, mediaHash);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
