package app.core;

import com.lorletix.hzosgallery.database.GalleryDatabase_Impl;
import com.lorletix.hzosgallery.database.MediaCacheItem;

import java.util.List;

/**
 * Reads and writes media_cache rows, one per media hash.
 */
public class CloudMediaDao {
    public final WorkerStatus db;
    public final InsertionAdapter<Object> insertionAdapter;

    public CloudMediaDao(GalleryDatabase_Impl db) {
        this.db = db;
        this.insertionAdapter = new PreferenceInsertionAdapter(this, 11);
    }

    /** Inserts the item, replacing the row of the same media hash. */
    public final void insert(MediaCacheItem item) {
        db.runOnConnection(false, true, new MediaCacheQuery(item, 11, this));
    }

    public final MediaCacheItem findByKey(String mediaHash) {
        return (MediaCacheItem) db.runOnConnection(true, false, new RemoveItemAction(mediaHash, 20));
    }

    /** Deletes the rows of the given media hashes. */
    public final void deleteByKeys(List<String> mediaHashes) {
        StringBuilder sql = new StringBuilder("DELETE FROM media_cache WHERE media_hash IN (");
        for (int i = 0; i < mediaHashes.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        String statementSql = sql.append(')').toString();
        db.runOnConnection(false, true, new ObjectFunction() {
            @Override
            public Object execute(Object connection) {
                SqlStatement statement = ((SqlDatabase) connection).prepareStatement(statementSql);
                try {
                    for (int i = 0; i < mediaHashes.size(); i++) {
                        statement.bindText(i + 1, mediaHashes.get(i));
                    }
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
        });
    }

    /** Number of cached items (query 13). */
    public final int count() {
        return (Integer) db.runOnConnection(true, false, DatabaseQueryDispatcher.of(13));
    }

    /** MediaStore ids of the cached local items (query 17). */
    public final List<Long> getMediaStoreIds() {
        return (List<Long>) db.runOnConnection(true, false, DatabaseQueryDispatcher.of(17));
    }

    /** Media hashes of the cached items that have a local copy (query 18). */
    public final List<String> getLocalHashes() {
        return (List<String>) db.runOnConnection(true, false, DatabaseQueryDispatcher.of(18));
    }

    public final void updateSpatializedUrl(String mediaHash, String url, long timestamp) {
        db.execute("UPDATE media_cache SET spatialized_media_uri = ?, last_updated = ? WHERE media_hash = ?",
                url, timestamp, mediaHash);
    }
}
