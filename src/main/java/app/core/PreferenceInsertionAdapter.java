package app.core;

import com.lorletix.hzosgallery.database.MediaCacheItem;

/**
 * Insert-or-replace of one entity; kind picks the table: 1 Preference, 10 source_item_keys,
 * 11 media_cache.
 */
public final class PreferenceInsertionAdapter extends InsertionAdapter {
    public final Object dao;
    public final int kind;

    public PreferenceInsertionAdapter(Object dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 1:
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `source_item_keys` (`filepath`,`source_item_key`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `media_cache` (`media_hash`,`id`,`date_created`,`duration_in_ms`,"
                        + "`filename`,`height`,`width`,`size`,`mime_type`,`video_codec_mime_type`,`oculus_media_type`,"
                        + "`presentation_format`,`stereo_mode`,`fov_x`,`is_uploaded`,`local_media_uri`,"
                        + "`local_media_thumbnail_uri`,`local_internal_id`,`source`,`photos_hub_id`,`photos_hub_media_uri`,"
                        + "`photos_hub_thumbnail_uri`,`photos_hub_source_app_id`,`spatialized_media_uri`,"
                        + "`oculus_app_display_name`,`horizon_media_id`,`horizon_world_id`,`horizon_world_name`,"
                        + "`is_favorited`,`favorited_action_timestamp`,`last_updated`) VALUES "
                        + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected final void bind(SqlStatement statement, Object entity) {
        switch (kind) {
            case 1: {
                Preference preference = (Preference) entity;
                statement.bindText(1, preference.key);
                if (preference.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, preference.value);
                }
                break;
            }
            case 10: {
                MediaCacheKey key = (MediaCacheKey) entity;
                statement.bindText(1, key.filepath);
                statement.bindText(2, key.sourceItemKey);
                break;
            }
            default: {
                MediaCacheItem item = (MediaCacheItem) entity;
                Object[] values = {item.mediaHash, item.itemId, item.dateCreated, item.durationInMs,
                        item.filename, (long) item.height, (long) item.width, item.size, item.mimeType,
                        item.videoCodecMimeType, item.oculusMediaType, item.presentationFormat, item.stereoMode,
                        item.fovX, item.isUploaded ? 1L : 0L, item.localMediaUri, item.localMediaThumbnailUri,
                        item.localInternalId, item.source, item.photosHubId, item.photosHubMediaUri,
                        item.photosHubThumbnailUri, item.photosHubSourceAppId, item.spatializedMediaUri,
                        item.oculusAppDisplayName, item.horizonMediaId, item.horizonWorldId, item.horizonWorldName,
                        item.isFavorited ? 1L : 0L, item.favoritedActionTimestamp, item.lastUpdated};
                for (int i = 0; i < values.length; i++) {
                    Object value = values[i];
                    if (value == null) {
                        statement.bindNull(i + 1);
                    } else if (value instanceof Float number) {
                        statement.bindDouble(i + 1, number);
                    } else if (value instanceof Number number) {
                        statement.bindLong(i + 1, number.longValue());
                    } else {
                        statement.bindText(i + 1, (String) value);
                    }
                }
                break;
            }
        }
    }
}
