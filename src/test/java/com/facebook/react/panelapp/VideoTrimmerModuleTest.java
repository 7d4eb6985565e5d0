package com.facebook.react.panelapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import core.AppContext;

import com.lorletix.metacam.videotrimmer.VideoTrimmerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerModuleTest {
    private static final ComponentName SERVICE = new ComponentName("com.lorletix.metacam", "com.lorletix.metacam.videotrimmer.VideoTrimmerService");
    private Application app;
    private VideoTrimmerModule module;
    private File input;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, new VideoTrimmerService().onBind(null));
        module = new VideoTrimmerModule(new AppContext(app));
        input = new File(app.getCacheDir(), "in.mp4");
        Files.write(input.toPath(), new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
    }

    @Test
    public void trimBindsTheServiceAndResolvesTheOutputPath() throws Exception {
        File output = new File(app.getCacheDir(), "out.mp4");
        RecordingPromise canTrim = new RecordingPromise();
        RecordingPromise trim = new RecordingPromise();
        module.canTrim(input.getPath(), canTrim);
        module.trim(input.getPath(), 1.2345, 3.0, output.getPath(), trim);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, canTrim.value);
        assertEquals(output.getPath(), trim.value);
        assertArrayEquals(Files.readAllBytes(input.toPath()), Files.readAllBytes(output.toPath()));
    }

    @Test
    public void requestsWaitingForTheBindAreBusyThenTimeOut() {
        RecordingPromise first = new RecordingPromise();
        RecordingPromise second = new RecordingPromise();
        RecordingPromise canTrim = new RecordingPromise();
        module.trim(input.getPath(), 0.0, 1.0, "/nowhere/o.mp4", first);
        module.trim(input.getPath(), 0.0, 1.0, "/nowhere/o.mp4", second);
        module.canTrim(input.getPath(), canTrim);
        assertEquals("TRIM_BUSY", second.code);
        module.timeoutRunnable.run();
        assertEquals("SERVICE_BIND_TIMEOUT", first.code);
        assertEquals("SERVICE_BIND_TIMEOUT", canTrim.code);
    }

    @Test
    public void missingServiceRejects() {
        shadowOf(app).declareComponentUnbindable(SERVICE);
        RecordingPromise promise = new RecordingPromise();
        module.canTrim(input.getPath(), promise);
        assertEquals("SERVICE_NOT_FOUND", promise.code);
    }

    @Test
    public void storageForADownloadCountsTwiceItsMegabytesAndTheMargin() {
        // 2 GiB free: 900 MB twice and 200 MB fit, 1000 MB twice and 200 MB do not
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        RecordingPromise fits = new RecordingPromise();
        RecordingPromise tooLarge = new RecordingPromise();
        module.getSufficientStorageForDownload(900, fits);
        module.getSufficientStorageForDownload(1000, tooLarge);
        assertEquals(true, fits.value);
        assertEquals(false, tooLarge.value);
    }

    @Test
    public void downloadedMediaResolvesWhenTheDownloadCompletes() throws Exception {
        RecordingPromise cached = new RecordingPromise();
        module.isPhMediaCached("clip.mp4", false, cached);
        assertEquals(false, cached.value);

        RecordingPromise path = new RecordingPromise();
        module.getPhMediaFilePath("http://127.0.0.1/clip.mp4", "clip.mp4", false, path);
        String target = module.phMediaCache.config.transform("clip.mp4", true);
        Files.write(new File(target).toPath(), new byte[] {1, 2, 3});
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, module.phMediaCache.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(target, path.value);

        RecordingPromise again = new RecordingPromise();
        module.isPhMediaCached("clip.mp4", false, again);
        assertEquals(true, again.value);
    }
}
