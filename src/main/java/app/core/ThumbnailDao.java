package app.core;

import java.util.List;

/**
 * Reads and writes media_thumbnail, one row per sanitized source item key, and links a thumbnail
 * file to its media_cache row.
 */
public final class ThumbnailDao {
    public final WorkerStatus database;

    public ThumbnailDao(WorkerStatus database) {
        this.database = database;
    }

    public final MediaThumbnail get(String key) {
        return (MediaThumbnail) database.runOnConnection(true, false, connection -> {
            SqlStatement s = ((SqlDatabase) connection).prepareStatement(
                    "SELECT * FROM media_thumbnail WHERE source_item_key_sanitized = ? LIMIT 1");
            try {
                s.bindText(1, key);
                if (!s.step()) {
                    return null;
                }
                int path = ColumnIndex.columnIndexOf(s, "thumbnail_path");
                return new MediaThumbnail(key, s.isNull(path) ? null : s.getText(path),
                        s.getText(ColumnIndex.columnIndexOf(s, "status")),
                        (int) s.getLong(ColumnIndex.columnIndexOf(s, "stale_count")),
                        s.getLong(ColumnIndex.columnIndexOf(s, "last_accessed")),
                        s.getLong(ColumnIndex.columnIndexOf(s, "is_static")) != 0);
            } finally {
                s.close();
            }
        });
    }

    public final void insert(MediaThumbnail thumbnail) {
        database.execute("INSERT OR REPLACE INTO media_thumbnail (source_item_key_sanitized, thumbnail_path, is_static,"
                + " status, last_accessed, stale_count) VALUES (?, ?, ?, ?, ?, ?)", thumbnail.key, thumbnail.path,
                thumbnail.isStatic, thumbnail.status, thumbnail.lastAccessed, thumbnail.staleCount);
    }

    /** Points a READY row at a new, non-static file. */
    public final void updateThumbnailPath(String key, String path, long timestamp) {
        database.execute("UPDATE media_thumbnail SET thumbnail_path = ?, is_static = 0, status = 'READY', last_accessed = ?,"
                + " stale_count = 0 WHERE source_item_key_sanitized = ?", path, timestamp, key);
    }

    /** Marks a thumbnail as used now, so the stale sweep keeps it. */
    public final void touch(String key, long timestamp) {
        database.execute("UPDATE media_thumbnail SET last_accessed = ?, stale_count = 0 WHERE source_item_key_sanitized = ?",
                timestamp, key);
    }

    /** Sets the media_cache row's thumbnail (null for none). */
    public final void updateMediaThumbnail(String key, String path, long timestamp) {
        database.execute("UPDATE media_cache SET local_media_thumbnail_uri = ?, last_updated = ? WHERE media_hash = ?",
                path, timestamp, key);
    }

    public final void markFailed(String key) {
        long now = System.currentTimeMillis();
        database.execute("INSERT OR IGNORE INTO media_thumbnail (source_item_key_sanitized, thumbnail_path, is_static, status,"
                + " last_accessed, stale_count) VALUES (?, NULL, 0, 'FAILED', ?, 0)", key, now);
        database.execute("UPDATE media_thumbnail SET status = 'FAILED', last_accessed = ? WHERE source_item_key_sanitized = ?",
                now, key);
    }

    /** Thumbnails whose media is no longer cached (query 21). */
    public final List<MediaThumbnail> getOrphaned() {
        return (List<MediaThumbnail>) database.runOnConnection(true, false, DatabaseQueryDispatcher.of(21));
    }

    /** READY thumbnails found unused by three sweeps or more (query 20). */
    public final List<MediaThumbnail> getStale() {
        return (List<MediaThumbnail>) database.runOnConnection(true, false, DatabaseQueryDispatcher.of(20));
    }

    /** Counts one more unused sweep for each READY thumbnail not used since the time given. */
    public final void clearExpiredEntries(long since) {
        database.execute("UPDATE media_thumbnail SET stale_count = stale_count + 1 WHERE status = 'READY' AND last_accessed < ?",
                since);
    }

    /** Drops failures older than the time given, so those thumbnails are tried again. */
    public final void clearExpiredFailures(long since) {
        database.execute("DELETE FROM media_thumbnail WHERE status = 'FAILED' AND last_accessed < ?", since);
    }

    public final void delete(String key) {
        database.execute("DELETE FROM media_thumbnail WHERE source_item_key_sanitized = ?", key);
    }

    public final void deleteByKeys(List<String> keys) {
        database.runInTransaction(() -> {
            for (String key : keys) {
                delete(key);
            }
        });
    }
}
