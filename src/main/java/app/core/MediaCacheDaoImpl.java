package app.core;

import com.lorletix.hzosgallery.database.GalleryDatabase_Impl;

/**
 * Holds the database and the insert adapter of source_item_keys.
 */
public final class MediaCacheDaoImpl implements MediaCacheDao {
    public final WorkerStatus db;
    public final InsertionAdapter<Object> insertionAdapter;

    public MediaCacheDaoImpl(GalleryDatabase_Impl db) {
        this.db = db;
        this.insertionAdapter = new PreferenceInsertionAdapter(this, 10);
    }
}
