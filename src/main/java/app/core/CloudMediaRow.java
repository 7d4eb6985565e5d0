package app.core;

/**
 * Writes cloud fields into the media_cache row of a media hash and returns how many rows changed.
 * A null field, or a size of 0, keeps the value already stored.
 */
public final class CloudMediaRow implements Transformer, ObjectFunction {
    public final Float fovX;
    public final Long durationInMs;
    public final Long dateCreated;
    public final String photosHubId;
    public final String photosHubMediaUri;
    public final String photosHubThumbnailUri;
    public final String photosHubSourceAppId;
    public final String oculusAppDisplayName;
    public final String oculusMediaType;
    public final String horizonMediaId;
    public final String horizonWorldId;
    public final String horizonWorldName;
    public final String mediaHash;
    public final long size;
    public final long lastUpdated;
    public final boolean isUploaded;

    public CloudMediaRow(Float fovX, Long durationInMs, Long dateCreated, String photosHubId, String photosHubMediaUri, String photosHubThumbnailUri, String photosHubSourceAppId, String oculusAppDisplayName, String oculusMediaType, String horizonMediaId, String horizonWorldId, String horizonWorldName, String mediaHash, long size, long lastUpdated, boolean isUploaded) {
        this.fovX = fovX;
        this.durationInMs = durationInMs;
        this.dateCreated = dateCreated;
        this.photosHubId = photosHubId;
        this.photosHubMediaUri = photosHubMediaUri;
        this.photosHubThumbnailUri = photosHubThumbnailUri;
        this.photosHubSourceAppId = photosHubSourceAppId;
        this.oculusAppDisplayName = oculusAppDisplayName;
        this.oculusMediaType = oculusMediaType;
        this.horizonMediaId = horizonMediaId;
        this.horizonWorldId = horizonWorldId;
        this.horizonWorldName = horizonWorldName;
        this.mediaHash = mediaHash;
        this.size = size;
        this.lastUpdated = lastUpdated;
        this.isUploaded = isUploaded;
    }

    @Override
    public final Object execute(Object value) {
        SqlDatabase connection = (SqlDatabase) value;
        SqlStatement update = connection.prepareStatement("UPDATE media_cache SET fov_x = COALESCE(?, fov_x),"
                + " duration_in_ms = COALESCE(?, duration_in_ms), date_created = COALESCE(?, date_created),"
                + " photos_hub_id = COALESCE(?, photos_hub_id), photos_hub_media_uri = COALESCE(?, photos_hub_media_uri),"
                + " photos_hub_thumbnail_uri = COALESCE(?, photos_hub_thumbnail_uri),"
                + " photos_hub_source_app_id = COALESCE(?, photos_hub_source_app_id),"
                + " oculus_app_display_name = COALESCE(?, oculus_app_display_name),"
                + " oculus_media_type = COALESCE(?, oculus_media_type), horizon_media_id = COALESCE(?, horizon_media_id),"
                + " horizon_world_id = COALESCE(?, horizon_world_id), horizon_world_name = COALESCE(?, horizon_world_name),"
                + " size = CASE WHEN ? > 0 THEN ? ELSE size END, last_updated = ?, is_uploaded = ?"
                + " WHERE media_hash = ?");
        try {
            Object[] args = {fovX, durationInMs, dateCreated, photosHubId, photosHubMediaUri, photosHubThumbnailUri,
                    photosHubSourceAppId, oculusAppDisplayName, oculusMediaType, horizonMediaId, horizonWorldId,
                    horizonWorldName, size, size, lastUpdated, isUploaded ? 1L : 0L, mediaHash};
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    update.bindNull(i + 1);
                } else if (arg instanceof Float number) {
                    update.bindDouble(i + 1, number);
                } else if (arg instanceof Long number) {
                    update.bindLong(i + 1, number);
                } else {
                    update.bindText(i + 1, (String) arg);
                }
            }
            update.step();
        } finally {
            update.close();
        }
        return WorkProgressQuery.count(connection);
    }
}
