package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.room.util.DBUtil__DBUtil_androidKt;

import app.core.CloudMediaDao;
import app.core.MediaUriParser;
import com.facebook.react.bridge.WritableNativeMap;
import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.lorletix.hzosgallery.database.MediaCacheItem;
import core.AppContext;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HzOSGalleryDatabaseModuleTest {
    private Application app;
    private HzOSGalleryDatabaseModule module;
    private CloudMediaDao cache;

    @Before
    public void setUp() {
        GalleryDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
        module = new HzOSGalleryDatabaseModule(new AppContext(app));
        cache = GalleryDatabase.factory.getDatabase(app).getMediaCacheDao();
    }

    @Test
    public void insertLocalMediaCachesTheCaptureUnderItsKey() throws Exception {
        File capture = new File(app.getFilesDir(), "clip.jpg");
        Files.write(capture.toPath(), "pixels".getBytes());
        String uri = Uri.fromFile(capture).toString();
        WritableNativeMap item = new WritableNativeMap();
        item.putString("localMediaUri", uri);
        item.putString("filename", "clip.jpg");
        item.putDouble("dateCreated", 1234.9);
        RecordingPromise promise = new RecordingPromise();
        module.insertLocalMedia(item, promise);
        assertEquals(true, promise.await().value);
        MediaCacheItem cached = cache.findByKey(MediaUriParser.parse(uri));
        assertEquals("clip.jpg", cached.filename);
        assertEquals(1234L, cached.dateCreated);
        assertEquals(uri, cached.itemId);
        // The key's file is stored as a path, which the maintenance worker's lookup reads
        assertEquals(capture.getPath(), DBUtil__DBUtil_androidKt.A00(cache.db, MediaUriParser.parse(uri), 0));
    }

    @Test
    public void insertWithoutALocalUriResolvesFalse() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        module.insertLocalMedia(new WritableNativeMap(), promise);
        assertEquals(false, promise.await().value);
    }

    @Test
    public void updateCloudMediaInsertsThenUpdatesTheRowOfAHash() throws Exception {
        WritableNativeMap item = new WritableNativeMap();
        item.putString("mediaHash", "hash-1");
        item.putString("photosHubId", "hub-1");
        RecordingPromise inserted = new RecordingPromise();
        module.updateCloudMedia(item, inserted);
        assertEquals(true, inserted.await().value);
        assertTrue(cache.findByKey("hash-1").isUploaded);

        WritableNativeMap update = new WritableNativeMap();
        update.putString("mediaHash", "hash-1");
        update.putString("horizonWorldName", "Plaza");
        update.putBoolean("isUploaded", false);
        RecordingPromise updated = new RecordingPromise();
        module.updateCloudMedia(update, updated);
        assertEquals(true, updated.await().value);
        MediaCacheItem cached = cache.findByKey("hash-1");
        assertEquals("hub-1", cached.photosHubId);
        assertEquals("Plaza", cached.horizonWorldName);
        assertFalse(cached.isUploaded);
    }
}
