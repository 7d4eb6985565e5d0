package app.core;

import com.lorletix.hzosgallery.database.GalleryDatabase_Impl;

/**
 * A DAO of the gallery database that holds only its database.
 */
public final class AuxiliaryDao {
    public final WorkerStatus db;

    public AuxiliaryDao(GalleryDatabase_Impl db) {
        this.db = db;
    }
}
