/*
 * Abstract Room-style database whose DAO getters each create their DAO lazily, once per instance.
 * Each getter casts this to GalleryDatabase_Impl and uses double-checked locking on that class's
 * volatile fields. getInstance hands off to the shared static factory. mediaItemDao and
 * localMediaDao are aliases that return the same CloudMediaDao as getMediaCacheDao.
 */
package com.lorletix.hzosgallery.database;

import android.content.Context;

import app.core.AuxiliaryDao;
import app.core.CloudMediaDao;
import app.core.GalleryDatabaseFactory;
import app.core.MediaCacheDao;
import app.core.MediaCacheDaoImpl;
import app.core.SourceDao;
import app.core.WorkerStatus;

public abstract class GalleryDatabase extends WorkerStatus {

    public static volatile GalleryDatabase instance;

    public static final GalleryDatabaseFactory factory = new GalleryDatabaseFactory(0);

    public GalleryDatabase() {}

    /**
     * The unlocked read is the fast path once the DAO exists. Inside the lock the field is read
     * again, so two threads racing on first use still create only one DAO. The cast means any
     * subclass other than GalleryDatabase_Impl fails here with ClassCastException.
     */
    public final CloudMediaDao getMediaCacheDao() {
        GalleryDatabase_Impl impl = (GalleryDatabase_Impl) this;
        if (impl.mediaCacheDao != null) {
            return impl.mediaCacheDao;
        }
        synchronized (impl) {
            if (impl.mediaCacheDao == null) {
                impl.mediaCacheDao = new CloudMediaDao(impl);
            }
            return impl.mediaCacheDao;
        }
    }

    public final SourceDao getSourceDao() {
        GalleryDatabase_Impl impl = (GalleryDatabase_Impl) this;
        if (impl.sourceDao != null) {
            return impl.sourceDao;
        }
        synchronized (impl) {
            if (impl.sourceDao == null) {
                impl.sourceDao = new SourceDao(impl);
            }
            return impl.sourceDao;
        }
    }

    /**
     * The declared type is MediaCacheDao, but the object is always a MediaCacheDaoImpl;
     * GalleryContentProvider.insert depends on this and casts it back to reach its db field.
     */
    public final MediaCacheDao getSourceItemKeyDao() {
        GalleryDatabase_Impl impl = (GalleryDatabase_Impl) this;
        if (impl.sourceItemKeyDao != null) {
            return impl.sourceItemKeyDao;
        }
        synchronized (impl) {
            if (impl.sourceItemKeyDao == null) {
                impl.sourceItemKeyDao = new MediaCacheDaoImpl(impl);
            }
            return impl.sourceItemKeyDao;
        }
    }

    public final AuxiliaryDao getAuxiliaryDao() {
        GalleryDatabase_Impl impl = (GalleryDatabase_Impl) this;
        if (impl.auxiliaryDao != null) {
            return impl.auxiliaryDao;
        }
        synchronized (impl) {
            if (impl.auxiliaryDao == null) {
                impl.auxiliaryDao = new AuxiliaryDao(impl);
            }
            return impl.auxiliaryDao;
        }
    }

    public GalleryDatabase(int i) {}

    /**
     * Every call goes through the one static factory, the same one GalleryContentProvider.onCreate
     * uses.
     */
    public static GalleryDatabase getInstance(Context context) {
        return factory.getDatabase(context);
    }

    /**
     * Both this and localMediaDao return the very object from getMediaCacheDao, so all three names
     * share one DAO and its cache.
     */
    public final CloudMediaDao mediaItemDao() {
        return getMediaCacheDao();
    }

    public final CloudMediaDao localMediaDao() {
        return getMediaCacheDao();
    }
}
