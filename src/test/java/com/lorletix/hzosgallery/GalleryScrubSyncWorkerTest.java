package com.lorletix.hzosgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;

import app.core.AccessTokenCache;
import app.core.GalleryScrubSession;
import app.core.LocalSyncTaskRunner;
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
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GalleryScrubSyncWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The work manager of the process, and so its context, outlives a test: each starts with no cache or sync done. */
    @Before
    public void startAfresh() {
        GalleryDatabase.instance = null;
        prefs().edit().clear().commit();
    }

    private SharedPreferences prefs() {
        return ((Application) WorkManagerHost.get(app).context).getSharedPreferences("gallery_scrubbing_prefs", 0);
    }

    /** Runs a scrub sync of the given type as the start enqueues it; gives its work manager. */
    private WorkManagerHost sync(String type) throws Exception {
        GalleryBootReceiverTest.setFlag(app, "vr_capture_media_sharing_2026:enable_gallery_scrubbing", "true");
        UuidScopedRequest request = Pair2.buildWorkRequest(new WorkerClass(GalleryScrubSyncWorker.class),
                new Pair2[]{Pair2.of("sync_type", type)});
        WorkManagerHost host = WorkManagerHost.get(app);
        new WorkEnqueuer(host, WorkManagerHost.KEEP, "gallery_scrub_sync_one_time", Collections.singletonList(request)).enqueue();
        for (int i = 0; i < 600 && !host.futures.get(request.id).isDone(); i++) {
            Thread.sleep(100);
        }
        assertTrue(host.results.get(request.id) instanceof Success);
        return host;
    }

    private static void signIn(String token) {
        AccessTokenCache.initJob = AccessTokenCache.completion;
        AccessTokenCache.completion.complete(Unit.INSTANCE);
        AccessTokenCache.cachedToken = token;
    }

    @Test
    public void syncCachesTheMediaStoreRowsAndSkipsTheCloudWithoutAToken() throws Exception {
        File photo = new File(app.getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        MediaStoreProvider.rows.clear();
        MediaStoreProvider.rows.add(new Object[]{7L, photo.getPath(), "photo.jpg", "image/jpeg", 1, 7L, 1700000000L, 4, 3, 0, 0});
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        signIn(null);

        WorkManagerHost host = sync("incremental");
        GalleryDatabase db = GalleryDatabase.getInstance(app);
        assertEquals(List.of(7L), db.getMediaCacheDao().getMediaStoreIds());
        MediaCacheItem item = db.getMediaCacheDao().findByKey(MediaUriParser.extractSourceItemKey(photo.getPath()));
        assertEquals("image/jpeg", item.mimeType);
        // The work runs in the context the process's work manager was made with.
        Application workContext = (Application) host.context;
        assertTrue(Shadows.shadowOf(workContext).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.lorletix.hzosgallery.SYNC_COMPLETED".equals(intent.getAction())));
        // Without an access token the full sync is not marked complete, so the next one is full again.
        assertFalse(prefs().getBoolean("full_sync_completed", false));

        // Once a full sync is done, an incremental one caches a new photo and drops one MediaStore lost
        File second = new File(app.getFilesDir(), "second.jpg");
        Files.write(second.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, (byte) 0xFF, (byte) 0xD9});
        MediaStoreProvider.rows.set(0, new Object[]{8L, second.getPath(), "second.jpg", "image/jpeg", 1, 8L, 1700000000L, 4, 3, 0, 0});
        prefs().edit().putBoolean("full_sync_completed", true).commit();
        sync("incremental");
        assertEquals(List.of(8L), db.getMediaCacheDao().getMediaStoreIds());
    }

    @Test
    public void aFullSyncIsCompleteOnlyOnceTheCloudListingIsStored() throws Exception {
        int[] status = {500};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/graphql", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("{\"data\":{\"viewer\":{\"account\":{\"photos_hub\":{\"media\":{\"edges\":[{\"node\":"
                    + "{\"id\":\"hub-2\",\"source_item_key\":\"phone-capture\"}}]}}}}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(form.contains("doc_id=" + GalleryScrubSession.DOC_ID) ? status[0] : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("graphql.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/graphql");
        MediaStoreProvider.rows.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        signIn("token");

        // The listing fails: the next sync must be full again.
        sync("full");
        assertFalse(prefs().getBoolean("full_sync_completed", false));

        status[0] = 200;
        sync("incremental");
        server.stop(0);
        assertTrue(prefs().getBoolean("full_sync_completed", false));
        assertEquals("hub-2", GalleryDatabase.getInstance(app).getMediaCacheDao().findByKey("phone-capture").photosHubId);
    }

    @Test
    public void sanitizeDropsOnlyCachedItemsWhoseFileIsGone() throws Exception {
        File kept = new File(app.getFilesDir(), "kept.jpg");
        Files.write(kept.toPath(), new byte[]{1});
        String keptUri = Uri.fromFile(kept).toString();
        String goneUri = Uri.fromFile(new File(app.getFilesDir(), "gone.jpg")).toString();
        GalleryDatabase db = GalleryDatabase.getInstance(app);
        for (String uri : List.of(keptUri, goneUri)) {
            db.execute("INSERT INTO media_cache (media_hash, id, date_created, height, width, size, is_uploaded, is_favorited,"
                    + " favorited_action_timestamp, last_updated, local_media_uri) VALUES (?, ?, 0, 0, 0, 0, 0, 0, 0, 0, ?)", uri, uri, uri);
        }

        assertEquals(1, new LocalSyncTaskRunner(app, db).sanitizeMedia());
        assertEquals(keptUri, db.getMediaCacheDao().findByKey(keptUri).localMediaUri);
        assertNull(db.getMediaCacheDao().findByKey(goneUri));
    }
}
