package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.core.Mp4BoxReaderTest;
import core.AppContext;

import com.lorletix.hzosgallery.GalleryBootReceiverTest;
import com.lorletix.hzosgallery.MediaStoreProvider;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaModuleTest {
    @Test
    public void queryListsTheMediaStoreVideosWithTheStereoFormatOfTheirFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalleryBootReceiverTest.setFlag(app, "vr_capture_media_sharing_2025:enable_spherical_metadata_parser", "true");
        File clip = Mp4BoxReaderTest.mp4(new File(app.getCacheDir(), "clip.mp4"), "lhvC");
        MediaStoreProvider.rows.clear();
        MediaStoreProvider.rows.add(new Object[]{3L, clip.getPath(), "clip.mp4", "video/mp4", 3, clip.length(), 1700000000L, 1920, 1080, 2000, 0});
        MediaStoreProvider.rows.add(new Object[]{4L, "/sdcard/photo.jpg", "photo.jpg", "image/jpeg", 1, 10L, 1700000000L, 4, 3, 0, 0});
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        RecordingPromise promise = new RecordingPromise();
        new LocalMediaModule(new AppContext(app)).query("{\"type\": \"video\"}", promise);
        JSONArray items = new JSONArray((String) promise.await().value);
        assertEquals(1, items.length());
        JSONObject item = items.getJSONObject(0);
        assertEquals(clip.getPath(), item.getString("path"));
        assertEquals("MULTI_VIEW", item.getString("format"));
    }
}
