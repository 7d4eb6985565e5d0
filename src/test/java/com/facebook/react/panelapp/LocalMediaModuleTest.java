package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import app.core.CacheDirectories;
import app.core.MediaQuery;
import app.core.Mp4BoxReaderTest;
import core.AppContext;
import core.MediaConstants;

import com.lorletix.hzosgallery.GalleryBootReceiverTest;
import com.lorletix.hzosgallery.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompletingMediaScanner.class)
public class LocalMediaModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The media store holds these rows, each {id, path, mime type, media type, width, height}. */
    private static void mediaStore(Object[]... items) {
        MediaStoreProvider.rows.clear();
        for (Object[] item : items) {
            String path = (String) item[1];
            MediaStoreProvider.rows.add(new Object[]{item[0], path, new File(path).getName(), item[2], item[3],
                    new File(path).length(), 1700000000L, item[4], item[5], 0, 0});
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Test
    public void queryListsTheMediaStoreVideosWithTheStereoFormatOfTheirFile() throws Exception {
        GalleryBootReceiverTest.setFlag(app, "vr_capture_media_sharing_2025:enable_spherical_metadata_parser", "true");
        File clip = Mp4BoxReaderTest.mp4(new File(app.getCacheDir(), "clip.mp4"), "lhvC");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()), 51, "65");
        mediaStore(new Object[]{3L, clip.getPath(), "video/mp4", 3, 1920, 1080},
                new Object[]{4L, "/sdcard/photo.jpg", "image/jpeg", 1, 4, 3});
        LocalMediaModule module = new LocalMediaModule(new AppContext(app));

        // The first load reads the stereo baseline from the file; later ones keep the layout in the metadata cache
        MediaQuery videos = MediaQuery.fromJson("{\"type\": \"video\"}");
        videos.includeMetadata = true;
        assertEquals(Long.valueOf(65L), MediaConstants.query(app, videos.build()).get(0).stereoInfo.baseline);
        JSONArray items = new JSONArray((String) RecordingPromise.call(promise -> module.query("{\"type\": \"video\"}", promise)));
        assertEquals(1, items.length());
        JSONObject item = items.getJSONObject(0);
        assertEquals(clip.getPath(), item.getString("path"));
        assertEquals("MULTI_VIEW", item.getString("format"));
    }

    @Test
    public void theFirstQueryGivesAPhotoItsLayoutAndA360PhotoItsProjection() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        File pano = new File(app.getCacheDir(), "Oculus/360photos/pano.jpg");
        pano.getParentFile().mkdirs();
        for (File file : new File[]{photo, pano}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        mediaStore(new Object[]{1L, photo.getPath(), "image/jpeg", 1, 128, 64}, new Object[]{2L, pano.getPath(), "image/jpeg", 1, 128, 64});

        JSONArray items = new JSONArray((String) RecordingPromise.call(promise ->
                new LocalMediaModule(new AppContext(app)).query("{\"type\": \"image\", \"sort\": \"name\"}", promise)));
        assertEquals("pano.jpg 2D SPHERICAL", items.getJSONObject(0).getString("name") + " "
                + items.getJSONObject(0).getString("format") + " " + items.getJSONObject(0).getString("presentationFormat"));
        assertEquals("photo.jpg 2D RECT", items.getJSONObject(1).getString("name") + " "
                + items.getJSONObject(1).getString("format") + " " + items.getJSONObject(1).getString("presentationFormat"));
    }

    @Test
    public void aPhotoWithAShortXmpSegmentOrAFractionalPanoramaWidthIsStillListed() throws Exception {
        File shortSegment = new File(app.getCacheDir(), "a.jpg");
        Files.write(shortSegment.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 1});
        byte[] xmp = ("http://ns.adobe.com/xap/1.0/\0<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description xmlns:GPano=\"http://ns.google.com/photos/1.0/panorama/\" GPano:CroppedAreaImageWidthPixels=\"4096.5\""
                + " GPano:FullPanoWidthPixels=\"8192\"/></rdf:RDF></x:xmpmeta>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        File fractional = new File(app.getCacheDir(), "b.jpg");
        Files.write(fractional.toPath(), java.nio.ByteBuffer.allocate(6 + xmp.length).putInt(0xFFD8FFE1)
                .putShort((short) (xmp.length + 2)).put(xmp).array());
        mediaStore(new Object[]{6L, shortSegment.getPath(), "image/jpeg", 1, 4, 3}, new Object[]{7L, fractional.getPath(), "image/jpeg", 1, 4, 3});

        JSONArray items = new JSONArray((String) RecordingPromise.call(promise ->
                new LocalMediaModule(new AppContext(app)).query("{\"type\": \"image\", \"sort\": \"name\"}", promise)));
        assertEquals("a.jpg RECT", items.getJSONObject(0).getString("name") + " " + items.getJSONObject(0).getString("presentationFormat"));
        assertEquals("b.jpg RECT", items.getJSONObject(1).getString("name") + " " + items.getJSONObject(1).getString("presentationFormat"));
    }

    @Test
    public void aVideoThumbnailIsAFrameOfTheVideoAndNoFileWhenNoneCanBeRead() throws Exception {
        File clip = Mp4BoxReaderTest.mp4(new File(app.getCacheDir(), "clip.mp4"), "colr");
        File broken = new File(app.getCacheDir(), "broken.mp4");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(clip.getPath()), -1L, 512, 384,
                Bitmap.createBitmap(512, 384, Bitmap.Config.ARGB_8888));
        LocalMediaModule module = new LocalMediaModule(new AppContext(app));

        String thumbnail = (String) RecordingPromise.call(promise -> module.generateThumbnailFromVideo(clip.getPath(), promise));
        assertTrue(new File(thumbnail).length() > 0);
        assertNull(RecordingPromise.call(promise -> module.generateThumbnailFromVideo(broken.getPath(), promise)));
        assertFalse(new File(CacheDirectories.getThumbnailPath(app, broken.getPath().hashCode(), false)).exists());
    }

    @Test
    public void refreshAndContentUriCallsAnswerFromTheMediaStore() throws Exception {
        mediaStore(new Object[]{5L, "/sdcard/DCIM/a.jpg", "image/jpeg", 1, 4, 3});
        LocalMediaModule module = new LocalMediaModule(new AppContext(app));

        assertEquals("content://media/external/images/media/5",
                RecordingPromise.call(promise -> module.refresh("/sdcard/DCIM/a.jpg", promise)));
        assertEquals("image/jpeg", new JSONObject((String) RecordingPromise.call(promise ->
                module.queryContentUri("content://media/external/images/media/5", promise))).getString("mimeType"));
        assertEquals("image/jpeg", RecordingPromise.call(promise -> module.getMimeType("content://media/external/images/media/5", promise)));
    }
}
