package com.lorletix.localmedia.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import app.core.MediaInfo;
import app.core.MediaType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CachedMetadataManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedMediaHashReplacesTheRowOfItsPath() {
        CachedMetadataManager manager = new CachedMetadataManager(app);
        manager.saveMediaHash("/sdcard/a.jpg", "old");
        manager.saveMediaHash("/sdcard/a.jpg", "new");
        try (Cursor cursor = manager.database.helper.getReadableDatabase()
                .rawQuery("SELECT media_hash FROM localmedia_media_hash WHERE path = ?", new String[]{"/sdcard/a.jpg"})) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("new", cursor.getString(0));
        }
    }

    @Test
    public void metadataOfAnExistingFileIsReadBackFromTheDatabase() throws Exception {
        File video = new File(app.getFilesDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{1});
        MediaInfo info = new MediaInfo();
        info.type = MediaType.VIDEO;
        info.isVr180 = true;
        info.isTopAndBottom = true;
        info.orientation = 90;
        new CachedMetadataManager(app).putMetadata(info, video.getPath());

        MediaInfo loaded = new CachedMetadataManager(app).loadMetadata(video.getPath());
        assertEquals(MediaType.VIDEO, loaded.type);
        assertTrue(loaded.isVr180);
        assertTrue(loaded.isTopAndBottom);
        assertEquals(90, loaded.orientation);
    }

    @Test
    public void metadataOfAMissingFileIsNotStored() {
        MediaInfo info = new MediaInfo();
        info.type = MediaType.IMAGE;
        new CachedMetadataManager(app).putMetadata(info, "/nowhere/b.jpg");
        assertNull(new CachedMetadataManager(app).loadMetadata("/nowhere/b.jpg"));
    }
}
