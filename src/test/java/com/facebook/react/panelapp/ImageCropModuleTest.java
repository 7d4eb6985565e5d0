package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import core.AppContext;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompletingMediaScanner.class)
public class ImageCropModuleTest {
    private Application app;
    private ImageCropModule module;
    private File source;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        module = new ImageCropModule(new AppContext(app));
        source = new File(app.getCacheDir(), "source.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void cropWritesTheJpegAndTellsTheUploader() throws Exception {
        File output = new File(app.getCacheDir(), "out.jpg");
        RecordingPromise promise = new RecordingPromise();
        module.cropImage("file://" + source.getPath(), 10, 20, 100, 50, output.getPath(), promise);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(output.length() > 0);
        assertTrue(String.valueOf(promise.value).endsWith(output.getPath()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent sync = sent.get(sent.size() - 1);
        assertEquals("com.lorletix.metacam.mediasync.new_media", sync.getAction());
        assertEquals(output.getPath(), sync.getStringExtra("MEDIA_SYNC_FILE_PATH"));
    }

    @Test
    public void cropWithoutAreaIsRejected() {
        RecordingPromise promise = new RecordingPromise();
        module.cropImage(source.getPath(), 10, 20, 0, 50, new File(app.getCacheDir(), "none.jpg").getPath(), promise);
        assertEquals("CROP_INVALID_ARGS", promise.code);
    }

    @Test
    public void screenshotsDirExistsAndDeleteFileRemovesAFile() {
        RecordingPromise dir = new RecordingPromise();
        module.getScreenshotsDir(dir);
        assertTrue(new File((String) dir.value).isDirectory());
        RecordingPromise deleted = new RecordingPromise();
        module.deleteFile(source.getPath(), deleted);
        assertFalse(source.exists());
    }

    @Test
    public void downloadToTempFetchesIntoTheCache() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.jpg", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(new byte[] {7, 8, 9});
            }
        });
        server.start();
        try {
            RecordingPromise promise = new RecordingPromise();
            module.downloadToTemp("http://127.0.0.1:" + server.getAddress().getPort() + "/pic.jpg", promise);
            promise.await();
            File file = new File((String) promise.value);
            assertTrue(file.getName().endsWith(".jpg"));
            assertEquals(3, Files.readAllBytes(file.toPath()).length);
        } finally {
            server.stop(0);
        }
    }
}
