package com.lorletix.hzosgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.AccessTokenCache;
import app.core.MediaUriParser;
import app.core.Pair2;
import app.core.Success;
import app.core.Unit;
import app.core.UuidScopedRequest;
import app.core.WorkEnqueuer;
import app.core.WorkManagerHost;
import app.core.WorkerClass;

import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.lorletix.hzosgallery.database.MediaCacheItem;
import com.lorletix.hzosgallery.scrubbing.GalleryScrubSyncWorker;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GalleryScrubSyncWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void syncCachesTheMediaStoreRowsAndSkipsTheCloudWithoutAToken() throws Exception {
        GalleryBootReceiverTest.setFlag(app, "vr_capture_media_sharing_2026:enable_gallery_scrubbing", "true");
        File photo = new File(app.getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        MediaStoreProvider.rows.clear();
        MediaStoreProvider.rows.add(new Object[]{7L, photo.getPath(), "photo.jpg", "image/jpeg", 1, 7L, 1700000000L, 4, 3, 0, 0});
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        AccessTokenCache.initJob = AccessTokenCache.completion;
        AccessTokenCache.completion.A2V(Unit.INSTANCE);
        AccessTokenCache.cachedToken = null;

        UuidScopedRequest request = Pair2.buildWorkRequest(new WorkerClass(GalleryScrubSyncWorker.class),
                new Pair2[]{Pair2.of("sync_type", "incremental")});
        WorkManagerHost host = WorkManagerHost.get(app);
        new WorkEnqueuer(host, WorkManagerHost.KEEP, "gallery_scrub_sync_one_time", Collections.singletonList(request)).enqueue();
        for (int i = 0; i < 600 && !host.futures.get(request.id).isDone(); i++) {
            Thread.sleep(100);
        }

        assertTrue(host.results.get(request.id) instanceof Success);
        GalleryDatabase db = GalleryDatabase.getInstance(app);
        assertEquals(List.of(7L), db.getMediaCacheDao().getMediaStoreIds());
        MediaCacheItem item = db.getMediaCacheDao().findByKey(MediaUriParser.extractSourceItemKey(photo.getPath()));
        assertEquals("image/jpeg", item.mimeType);
        // The work runs in the context the process's work manager was made with.
        Application workContext = (Application) host.context;
        assertTrue(Shadows.shadowOf(workContext).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.lorletix.hzosgallery.SYNC_COMPLETED".equals(intent.getAction())));
        // Without an access token the full sync is not marked complete, so the next one is full again.
        assertFalse(workContext.getSharedPreferences("gallery_scrubbing_prefs", 0).getBoolean("full_sync_completed", false));
    }
}
