package app.core;

import com.lorletix.hzosgallery.database.MediaCacheItem;

/**
 * One gallery statement keyed by a single string, run on the connection it is given. kind 20
 * reads the media_cache row of a media hash (or null), 22 reads the file path stored for a
 * source item key (or null), 18 deletes the media_cache row of a media hash, 24 deletes the source_item_keys row of a file path.
 */
public final class RemoveItemAction implements Transformer, ObjectFunction {
    public final String key;
    public final int kind;

    public RemoveItemAction(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object execute(Object value) {
        SqlDatabase connection = (SqlDatabase) value;
        String sql;
        switch (kind) {
            case 20:
                sql = "SELECT * FROM media_cache WHERE media_hash = ? LIMIT 1";
                break;
            case 18:
                sql = "DELETE FROM media_cache WHERE media_hash = ?";
                break;
            case 22:
                sql = "SELECT filepath FROM source_item_keys WHERE source_item_key = ? LIMIT 1";
                break;
            default:
                sql = "DELETE FROM source_item_keys WHERE filepath = ?";
                break;
        }
        SqlStatement statement = connection.prepareStatement(sql);
        try {
            statement.bindText(1, key);
            boolean found = statement.step();
            if (kind == 20) {
                return found ? readItem(statement) : null;
            }
            return found ? statement.getText(0) : null;
        } finally {
            statement.close();
        }
    }

    /** Reads the current media_cache row; NULL columns become null or 0. */
    public static MediaCacheItem readItem(SqlStatement s) {
        String[] text = {"media_hash", "id", "filename", "mime_type", "video_codec_mime_type", "oculus_media_type",
                "presentation_format", "stereo_mode", "local_media_uri", "local_media_thumbnail_uri", "source",
                "photos_hub_id", "photos_hub_media_uri", "photos_hub_thumbnail_uri", "photos_hub_source_app_id",
                "spatialized_media_uri", "oculus_app_display_name", "horizon_media_id", "horizon_world_id",
                "horizon_world_name"};
        String[] t = new String[text.length];
        for (int i = 0; i < text.length; i++) {
            int index = ColumnIndex.columnIndexOf(s, text[i]);
            t[i] = s.isNull(index) ? null : s.getText(index);
        }
        int fovX = ColumnIndex.columnIndexOf(s, "fov_x");
        int duration = ColumnIndex.columnIndexOf(s, "duration_in_ms");
        int internalId = ColumnIndex.columnIndexOf(s, "local_internal_id");
        return new MediaCacheItem(
                s.isNull(fovX) ? null : Float.valueOf((float) s.getDouble(fovX)),
                s.isNull(duration) ? null : Long.valueOf(s.getLong(duration)),
                s.isNull(internalId) ? null : Long.valueOf(s.getLong(internalId)),
                t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8], t[9], t[10], t[11], t[12], t[13], t[14],
                t[15], t[16], t[17], t[18], t[19],
                (int) s.getLong(ColumnIndex.columnIndexOf(s, "height")),
                (int) s.getLong(ColumnIndex.columnIndexOf(s, "width")),
                s.getLong(ColumnIndex.columnIndexOf(s, "date_created")),
                s.getLong(ColumnIndex.columnIndexOf(s, "size")),
                s.getLong(ColumnIndex.columnIndexOf(s, "favorited_action_timestamp")),
                s.getLong(ColumnIndex.columnIndexOf(s, "last_updated")),
                s.getLong(ColumnIndex.columnIndexOf(s, "is_uploaded")) != 0,
                s.getLong(ColumnIndex.columnIndexOf(s, "is_favorited")) != 0);
    }
}
