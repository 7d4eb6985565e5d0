package app.core;

import android.content.Context;

import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.lorletix.hzosgallery.database.GalleryDatabase_Impl;

/**
 * Opens the one gallery database of the process, with the tables its queries name.
 */
public final class GalleryDatabaseFactory {
    public static final String NAME = "gallery_database";
    public static final int VERSION = 1;
    public static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `media_cache` (`media_hash` TEXT NOT NULL, `id` TEXT NOT NULL,"
                    + " `date_created` INTEGER NOT NULL, `duration_in_ms` INTEGER, `filename` TEXT,"
                    + " `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `size` INTEGER NOT NULL,"
                    + " `mime_type` TEXT, `video_codec_mime_type` TEXT, `oculus_media_type` TEXT,"
                    + " `presentation_format` TEXT, `stereo_mode` TEXT, `fov_x` REAL,"
                    + " `is_uploaded` INTEGER NOT NULL, `local_media_uri` TEXT, `local_media_thumbnail_uri` TEXT,"
                    + " `local_internal_id` INTEGER, `source` TEXT, `photos_hub_id` TEXT,"
                    + " `photos_hub_media_uri` TEXT, `photos_hub_thumbnail_uri` TEXT,"
                    + " `photos_hub_source_app_id` TEXT, `spatialized_media_uri` TEXT,"
                    + " `oculus_app_display_name` TEXT, `horizon_media_id` TEXT, `horizon_world_id` TEXT,"
                    + " `horizon_world_name` TEXT, `is_favorited` INTEGER NOT NULL,"
                    + " `favorited_action_timestamp` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL,"
                    + " PRIMARY KEY(`media_hash`))",
            "CREATE TABLE IF NOT EXISTS `source_item_keys` (`filepath` TEXT NOT NULL,"
                    + " `source_item_key` TEXT NOT NULL, PRIMARY KEY(`filepath`))",
            "CREATE INDEX IF NOT EXISTS `index_source_item_keys_source_item_key` ON `source_item_keys` (`source_item_key`)",
            "CREATE TABLE IF NOT EXISTS `media_thumbnail` (`source_item_key_sanitized` TEXT NOT NULL,"
                    + " `thumbnail_path` TEXT, `is_static` INTEGER NOT NULL, `status` TEXT NOT NULL,"
                    + " `last_accessed` INTEGER NOT NULL, `stale_count` INTEGER NOT NULL,"
                    + " PRIMARY KEY(`source_item_key_sanitized`))",
            "CREATE TABLE IF NOT EXISTS `sync_metadata` (`sync_type` TEXT NOT NULL, `status` TEXT NOT NULL,"
                    + " `item_count` INTEGER NOT NULL DEFAULT 0, `last_sync_timestamp` INTEGER,"
                    + " PRIMARY KEY(`sync_type`))",
    };

    public GalleryDatabaseFactory(int unused) {}

    public final GalleryDatabase getDatabase(Context context) {
        GalleryDatabase database = GalleryDatabase.instance;
        if (database != null) {
            return database;
        }
        synchronized (this) {
            if (GalleryDatabase.instance == null) {
                GalleryDatabase_Impl impl = new GalleryDatabase_Impl();
                // The content provider answers on the caller's thread, which may be the main one.
                impl.init(context.getApplicationContext(), NAME, VERSION, SCHEMA, true);
                GalleryDatabase.instance = impl;
            }
            return GalleryDatabase.instance;
        }
    }
}
