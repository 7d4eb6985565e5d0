/*
 * Holds the four DAOs that GalleryDatabase's getters create on first use. volatile lets a getter's
 * unlocked first read see a DAO already published by another thread.
 */
package com.lorletix.hzosgallery.database;

import app.core.AuxiliaryDao;
import app.core.CloudMediaDao;
import app.core.MediaCacheDao;
import app.core.SourceDao;

public final class GalleryDatabase_Impl extends GalleryDatabase {

    public volatile CloudMediaDao mediaCacheDao;
    public volatile SourceDao sourceDao;
    public volatile MediaCacheDao sourceItemKeyDao;
    public volatile AuxiliaryDao auxiliaryDao;

    public GalleryDatabase_Impl() {
        super(0);
    }
}
