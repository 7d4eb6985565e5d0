package app.core;

import android.content.Context;
import android.net.Uri;

import com.lorletix.hzosgallery.database.GalleryDatabase;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The local half of a gallery scrub sync: writes the device's images and videos into media_cache
 * under their media hashes, and keeps the items found for thumbnail generation.
 */
public final class LocalSyncTask {
    public final Context context;
    public final CacheDirectories cacheDirectories;
    public final GalleryTelemetryLogger logger;
    public final GalleryDatabase database;
    public final SyncStateDao syncStateDao;
    public final CloudMediaDao mediaDao;
    public final ThumbnailDao thumbnailDao;
    /** The items of this run by media hash; their thumbnails are generated after the sync. */
    public Map<String, LocalMediaItem> mediaByHash = Collections.emptyMap();

    public LocalSyncTask(Context context, CacheDirectories cacheDirectories, GalleryTelemetryLogger logger, GalleryDatabase database) {
        this.context = context;
        this.cacheDirectories = cacheDirectories;
        this.logger = logger;
        this.database = database;
        this.syncStateDao = new SyncStateDao(database);
        this.mediaDao = database.getMediaCacheDao();
        this.thumbnailDao = new ThumbnailDao(database);
    }

    /** Drops the local copies of the given MediaStore ids, which MediaStore no longer lists. */
    public final void reconcileMediaStoreIds(Set<Long> mediaStoreIds) {
        for (Long id : mediaStoreIds) {
            database.execute("DELETE FROM media_cache WHERE local_internal_id = ? AND photos_hub_id IS NULL", id);
            database.execute("UPDATE media_cache SET local_media_uri = NULL, local_media_thumbnail_uri = NULL,"
                    + " local_internal_id = NULL, last_updated = ? WHERE local_internal_id = ?", System.currentTimeMillis(), id);
        }
    }

    /** Caches the items found and adds them to mediaByHash; items without a hash are skipped. */
    public final void addLocalItems(CloudMediaDao dao, List<LocalMediaItem> items, Map<String, LocalMediaItem> mediaByHash) {
        for (LocalMediaItem item : items) {
            String hash = item.path != null ? MediaHashes.forPath(item.path) : null;
            if (hash != null) {
                upsert(item, hash);
                mediaByHash.put(hash, item);
            }
        }
    }

    /**
     * Caches every item of a full listing; cached local copies that the listing no longer holds
     * lose their local fields, and their rows go when no cloud copy is left either.
     */
    public final void storeLocalItems(Map<String, LocalMediaItem> mediaByHash, Set<String> hashes) {
        for (Map.Entry<String, LocalMediaItem> entry : mediaByHash.entrySet()) {
            upsert(entry.getValue(), entry.getKey());
        }
        for (String hash : mediaDao.getLocalHashes()) {
            if (!hashes.contains(hash)) {
                removeLocalCopy(database, hash);
            }
        }
    }

    /** Creates the item's row when missing, then writes its local fields. */
    public final void upsert(LocalMediaItem item, String hash) {
        String uri = Uri.fromFile(new File(item.path)).toString();
        long now = System.currentTimeMillis();
        boolean video = item.mediaType == MediaType.VIDEO;
        database.execute("INSERT OR IGNORE INTO media_cache (media_hash, id, date_created, height, width, size, is_uploaded,"
                + " source, is_favorited, favorited_action_timestamp, last_updated) VALUES (?, ?, ?, 0, 0, 0, 0, 'local', 0, 0, ?)",
                hash, uri, item.date * 1000L, now);
        database.execute("UPDATE media_cache SET filename = ?, mime_type = ?, video_codec_mime_type = ?, duration_in_ms = ?,"
                + " height = ?, width = ?, size = ?, local_media_uri = ?, local_internal_id = ?, last_updated = ?"
                + " WHERE media_hash = ?", item.fileName, item.mimeType, item.videoCodecMimeType,
                video ? Long.valueOf(item.durationMillis) : null, item.height, item.width, item.size, uri,
                (long) item.mediaStoreId, now, hash);
    }

    /** Clears a row's local fields, or deletes the row when it has no cloud copy. */
    public static void removeLocalCopy(WorkerStatus database, String hash) {
        database.execute("DELETE FROM media_cache WHERE media_hash = ? AND photos_hub_id IS NULL", hash);
        database.execute("UPDATE media_cache SET local_media_uri = NULL, local_media_thumbnail_uri = NULL,"
                + " local_internal_id = NULL, last_updated = ? WHERE media_hash = ?", System.currentTimeMillis(), hash);
    }
}
