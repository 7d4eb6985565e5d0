package com.lorletix.hzosgallery.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryContentProviderTest {
    private Application app;
    private GalleryContentProvider provider;
    private ContentResolver resolver;
    private File capture;

    @Before
    public void setUp() throws Exception {
        // The database of an earlier test lives in that test's data directory.
        GalleryDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
        provider = Robolectric.setupContentProvider(GalleryContentProvider.class, "com.lorletix.hzosgallery.provider");
        resolver = app.getContentResolver();
        capture = new File(app.getFilesDir(), "capture.jpg");
        Files.write(capture.toPath(), "pixels".getBytes());
    }

    private String insertCapture() throws Exception {
        ContentValues values = new ContentValues();
        values.put("filepath", capture.getPath());
        Uri uri = resolver.insert(GalleryContentProvider.sourceItemKeyUri, values);
        provider.executor.submit(() -> {}).get();
        return uri.getLastPathSegment();
    }

    @Test
    public void insertKeepsTheKeyAndCachesTheCapture() throws Exception {
        String key = insertCapture();
        assertEquals(64, key.length());
        MediaCacheItem item = provider.database.getMediaCacheDao().findByKey(key);
        assertEquals("capture.jpg", item.filename);
        assertEquals(Uri.fromFile(capture).toString(), item.localMediaUri);
        assertEquals(6L, item.size);
    }

    @Test
    public void queryFindsTheKeyOfAPath() throws Exception {
        String key = insertCapture();
        try (Cursor cursor = resolver.query(GalleryContentProvider.sourceItemKeyUri, new String[]{"source_item_key"},
                "filepath = ?", new String[]{capture.getPath()}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(key, cursor.getString(0));
        }
    }

    @Test
    public void cloudSyncCompleteMarksTheItemUploadedAndBroadcasts() throws Exception {
        String key = insertCapture();
        shadowOf(app).clearBroadcastIntents();
        ContentValues values = new ContentValues();
        values.put("media_hash", key);
        values.put("photos_hub_id", "hub-1");
        assertEquals(1, resolver.update(GalleryContentProvider.mediaCacheCloudSyncCompleteUri, values, null, null));
        MediaCacheItem item = provider.database.getMediaCacheDao().findByKey(key);
        assertTrue(item.isUploaded);
        assertEquals("hub-1", item.photosHubId);
        assertEquals(6L, item.size);
        assertEquals("com.lorletix.hzosgallery.SYNC_COMPLETED", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void cloudSyncCompleteOfAnUnknownHashChangesNothing() {
        ContentValues values = new ContentValues();
        values.put("media_hash", "unknown");
        values.put("photos_hub_id", "hub-1");
        assertEquals(0, resolver.update(GalleryContentProvider.mediaCacheCloudSyncCompleteUri, values, null, null));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
