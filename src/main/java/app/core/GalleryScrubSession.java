package app.core;

import android.content.Context;
import android.util.Log;

import com.lorletix.hzosgallery.database.GalleryDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cloud half of a gallery scrub sync: reads the user's cloud library page by page from the
 * GraphQL endpoint (GraphQlConfig), stores it in media_cache, and downloads cloud thumbnails.
 */
public class GalleryScrubSession {
    public static final String TAG = "GalleryScrubbing";
    /** Items asked for per page. */
    public static final int PAGE_SIZE = 100;
    /** Incremental syncs start this long before the last completed cloud sync (48 hours). */
    public static final long INCREMENTAL_OVERLAP_MS = 172800000L;
    /**
     * The listing's persisted query, sent as doc_id as the app's other GraphQL queries are. No
     * first-commit line gives its id, so this name stands for it; the server must know it.
     */
    public static final String DOC_ID = "GalleryScrubCloudMediaListing";

    public final Context context;
    public final GalleryTelemetryLogger logger;
    public final DB database;
    public final SyncStateDao syncStateDao;
    public final SyncStateDao dbHolder;
    public final CloudMediaDao cloudMediaDao;
    public final ThumbnailDao thumbnailDao;
    public final int spatializedMediaHeight;
    public final int spatializedMediaWidth;
    /** The items whose thumbnails the sync downloads; set once the listing is read. */
    public List<CloudMediaItem> items = Collections.emptyList();

    public GalleryScrubSession(Context context, GalleryTelemetryLogger logger) {
        this.context = context;
        this.logger = logger;
        GalleryDatabase galleryDatabase = GalleryDatabase.getInstance(context);
        this.database = new DB(galleryDatabase);
        this.syncStateDao = new SyncStateDao(galleryDatabase);
        this.dbHolder = syncStateDao;
        this.cloudMediaDao = galleryDatabase.getMediaCacheDao();
        this.thumbnailDao = new ThumbnailDao(galleryDatabase);
        this.spatializedMediaHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.spatializedMediaWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Pair2 fetchpage(GalleryScrubSession session, long since, String accessToken, String pageToken) {
        Pair<List<CloudMediaItem>, String> page = session.fetchPage(since, accessToken, pageToken);
        return Pair2.of(page.getFirst(), page.getSecond());
    }

    /**
     * One page of the cloud library, created after since (ms; null for all), from the cursor (null
     * for the first page): its items and the next page's cursor, null after the last page.
     */
    public Pair<List<CloudMediaItem>, String> fetchPage(Long since, String accessToken, String cursor) {
        try {
            JSONObject variables = new JSONObject();
            variables.put("first", PAGE_SIZE);
            variables.put("after", cursor);
            variables.put("created_after", since);
            FormBody body = new FormBody(Arrays.asList("access_token", "doc_id", "variables"),
                    Arrays.asList(accessToken, DOC_ID, variables.toString()));
            Request request = new RequestBuilder().url(GraphQlConfig.ENDPOINT).method("POST", body).build();
            Response response = CallFactory.newCall(new HttpClient(), request, false).execute();
            if (!response.isSuccessful() || response.body == null) {
                throw new IllegalStateException("Cloud media query failed with code " + response.code);
            }
            JSONObject media = new JSONObject(response.body.string()).getJSONObject("data").getJSONObject("viewer")
                    .getJSONObject("account").getJSONObject("photos_hub").getJSONObject("media");
            List<CloudMediaItem> page = new ArrayList<>();
            JSONArray edges = media.optJSONArray("edges");
            for (int i = 0; edges != null && i < edges.length(); i++) {
                JSONObject node = edges.getJSONObject(i).optJSONObject("node");
                CloudMediaItem item = node != null ? CloudMediaItem.fromJson(node) : null;
                if (item != null) {
                    page.add(item);
                }
            }
            JSONObject pageInfo = media.optJSONObject("page_info");
            String next = pageInfo != null && pageInfo.optBoolean("has_next_page") ? pageInfo.optString("end_cursor", null) : null;
            return new Pair<>(page, next);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException("Unreadable cloud media page", e);
        }
    }

    /** Every item created since 48 hours before the last completed cloud sync. */
    public List<CloudMediaItem> fetchIncrementalItems(String accessToken) {
        Long last = syncStateDao.getLastCloudSyncTimestamp();
        long since = Math.max(0L, (last != null ? last : 0L) - INCREMENTAL_OVERLAP_MS);
        List<CloudMediaItem> all = new ArrayList<>();
        String cursor = null;
        do {
            Pair<List<CloudMediaItem>, String> page = fetchPage(since, accessToken, cursor);
            all.addAll(page.getFirst());
            cursor = page.getSecond();
        } while (cursor != null);
        return all;
    }

    /** Stores the full listing: its items' rows, then cached cloud rows it no longer holds go. */
    public void storeCloudItems(List<CloudMediaItem> cloudItems) {
        resolveMediaDetails(null, cloudItems);
        new MergeCloudMediaTask(this, new ArrayList<CloudMediaEntry>(cloudItems)).run();
    }

    /** Writes each item's cloud fields into its media_cache row, creating the row if needed. */
    public void resolveMediaDetails(String accessToken, List<CloudMediaItem> cloudItems) {
        WorkerStatus db = database.db;
        long now = System.currentTimeMillis();
        db.runInTransaction(() -> {
            for (CloudMediaItem item : cloudItems) {
                db.execute("INSERT OR IGNORE INTO media_cache (media_hash, id, date_created, height, width, size,"
                        + " is_uploaded, source, is_favorited, favorited_action_timestamp, last_updated)"
                        + " VALUES (?, ?, ?, ?, ?, ?, 1, 'cloud', 0, 0, ?)", item.key, item.id, item.createdTime,
                        item.height, item.width, item.sizeBytes != null ? item.sizeBytes : 0, now);
                db.execute("UPDATE media_cache SET photos_hub_id = ?, photos_hub_media_uri = ?,"
                        + " photos_hub_thumbnail_uri = ?, photos_hub_source_app_id = ?, is_uploaded = 1, last_updated = ?"
                        + " WHERE media_hash = ?", item.id, item.videoUrl != null ? item.videoUrl : item.imageUrl,
                        item.thumbnailUrl, item.appId, now, item.key);
            }
        });
    }

    /** Downloads url to path; false on any failure, leaving no partial file. */
    public static boolean downloadThumbnail(String url, String path) {
        File file = new File(path);
        try {
            HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
            try {
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() != 200) {
                    return false;
                }
                try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w(TAG, "Thumbnail download failed: " + url, e);
            file.delete();
            return false;
        }
    }
}
