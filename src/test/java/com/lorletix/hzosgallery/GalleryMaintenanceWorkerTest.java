package com.lorletix.hzosgallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.core.AccessTokenCache;
import app.core.DeletionScheduler;
import app.core.Failure;
import app.core.Result;
import app.core.Success;
import app.core.Unit;
import app.core.UuidScopedRequest;
import app.core.WorkManagerHost;

import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GalleryMaintenanceWorkerTest {
    private static final String KEY = "a1b2c3";
    private static HttpServer server;
    private static volatile int status = 200;
    private static final AtomicInteger queries = new AtomicInteger();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/graphql", exchange -> {
                queries.incrementAndGet();
                String node = "{\"id\":\"d1\",\"source_item_key\":\"" + KEY + "\",\"creation_time\":" + System.currentTimeMillis() / 1000 + "}";
                byte[] body = ("{\"data\":{\"viewer\":{\"account\":{\"photos_hub\":{\"pending_media_deletions\":{\"edges\":[{\"node\":"
                        + node + "}]}}}}}}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty("graphql.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/graphql");
        }
        AccessTokenCache.initJob = AccessTokenCache.completion;
        AccessTokenCache.completion.complete(Unit.INSTANCE);
        AccessTokenCache.cachedToken = "token";
        queries.set(0);
    }

    @After
    public void resetStatus() {
        status = 200;
    }

    private Result runNow() throws InterruptedException {
        DeletionScheduler.INSTANCE.runNow(app, "test");
        WorkManagerHost host = WorkManagerHost.get(app);
        UuidScopedRequest request = host.uniqueWork.get(DeletionScheduler.ONE_TIME_WORK).get(0);
        for (int i = 0; i < 600 && !host.futures.get(request.id).isDone(); i++) {
            Thread.sleep(100);
        }
        return host.results.get(request.id);
    }

    @Test
    public void pendingDeletionRemovesTheFileItsRowsAndTellsTheApp() throws Exception {
        File capture = new File(app.getFilesDir(), "capture.jpg");
        assertTrue(capture.createNewFile());
        GalleryDatabase db = GalleryDatabase.getInstance(app);
        db.execute("INSERT INTO source_item_keys (filepath, source_item_key) VALUES (?, ?)", capture.getPath(), KEY);
        db.execute("INSERT INTO media_cache (media_hash, id, date_created, height, width, size, is_uploaded, is_favorited,"
                + " favorited_action_timestamp, last_updated) VALUES (?, 'x', 0, 0, 0, 0, 1, 0, 0, 0)", KEY);

        assertTrue(runNow() instanceof Success);
        // The work runs in the context the process's work manager was made with.
        Application workContext = (Application) WorkManagerHost.get(app).context;
        assertFalse(capture.exists());
        assertNull(db.getMediaCacheDao().findByKey(KEY));
        Intent deletion = Shadows.shadowOf(workContext).getBroadcastIntents().stream()
                .filter(intent -> "com.lorletix.hzosgallery.CROSS_PLATFORM_DELETION".equals(intent.getAction()))
                .findFirst().get();
        assertArrayEquals(new String[]{KEY}, deletion.getStringArrayExtra("source_item_keys"));
        assertTrue(workContext.getSharedPreferences("gallery_deletion_prefs", 0).getLong("last_pending_deletion_fetch_timestamp", 0L) > 0L);
    }

    @Test
    public void aServerErrorIsRetriedThriceThenFails() throws Exception {
        status = 500;
        assertTrue(runNow() instanceof Failure);
        assertEquals(4, queries.get());
    }
}
