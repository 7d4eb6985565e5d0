/*
 * Exposes the gallery database to other processes through three content URIs. source_item_key
 * accepts inserts and queries, media_cache_local accepts inserts whose lookup work is deferred,
 * and media_cache_cloud_sync_complete accepts updates only. onCreate opens the database and
 * records in databaseReady whether that worked; if not, insert returns null, query returns an
 * empty cursor and update returns 0. Source-item-key lookups are queued on a single-thread
 * executor so they leave the caller's thread and run one at a time. An update that changes rows
 * sends a broadcast restricted to this app's package.
 */
package com.lorletix.hzosgallery.database;

import app.core.ArrayUtils2;
import app.core.BooleanUtils;
import app.core.CloudMediaDao;
import app.core.CloudMediaRow;
import app.core.CompatUtils;
import app.core.DatabaseConnection;
import app.core.GalleryDatabaseFactory;
import app.core.LogUtils;
import app.core.MediaCacheDao;
import app.core.MediaCacheDaoImpl;
import app.core.MediaCacheKey;
import app.core.MediaCacheQuery;
import app.core.MediaUriParser;
import app.core.ObjectFactories;
import app.core.Preconditions2;
import app.core.QueryArgsBinder;
import app.core.QueryCursorFactory;
import app.core.RoomKt;
import app.core.SimpleSqlQuery;
import app.core.SourceItemKeyTask;
import app.core.SqlQuery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import androidx.room.util.DBUtil__DBUtil_androidKt;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GalleryContentProvider extends ContentProvider {

    public static final Uri sourceItemKeyUri;
    public static final Uri mediaCacheLocalUri;
    public static final Uri mediaCacheCloudSyncCompleteUri;
    public static final UriMatcher uriMatcher;
    public static final Set<String> stereoModes;
    private static final String TAG = "GalleryContentProvider";
    static {
        Uri parse = Uri.parse("content://com.lorletix.hzosgallery.provider/source_item_key");
        Preconditions2.requireNonNull(parse);
        sourceItemKeyUri = parse;
        Uri parse2 = Uri.parse("content://com.lorletix.hzosgallery.provider/media_cache_local");
        Preconditions2.requireNonNull(parse2);
        mediaCacheLocalUri = parse2;
        Uri parse3 = Uri.parse("content://com.lorletix.hzosgallery.provider/media_cache_cloud_sync_complete");
        Preconditions2.requireNonNull(parse3);
        mediaCacheCloudSyncCompleteUri = parse3;

        // The root code of -1 equals UriMatcher.NO_MATCH, so both the bare authority and any
        // unregistered path match as -1. Codes 1, 2 and 3 select the three URIs the methods below
        // branch on.
        UriMatcher uriMatcher1 = new UriMatcher(-1);
        uriMatcher1.addURI("com.lorletix.hzosgallery.provider", "source_item_key", 1);
        uriMatcher1.addURI("com.lorletix.hzosgallery.provider", "media_cache_local", 2);
        uriMatcher1.addURI("com.lorletix.hzosgallery.provider", "media_cache_cloud_sync_complete", 3);
        uriMatcher = uriMatcher1;
        stereoModes = ArrayUtils2.toSet(
                new String[]{"3D", "3DLR", "3DLRF", "3DTB", "3DTBF", "MULTI_VIEW"});
    }

    public GalleryDatabase database;
    /**
     * Written only by onCreate. Every data method except delete and getType checks it before
     * touching database, which stays null if opening failed.
     */
    public boolean databaseReady = false;

    /**
     * A single worker thread runs queued SourceItemKeyTask instances in submission order, one at a
     * time, so inserts return without waiting for them.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final boolean onCreate() {
        try {
            GalleryDatabaseFactory galleryDatabaseFactory = GalleryDatabase.factory;
            Context context = getContext();
            Preconditions2.checkNotNull(context);
            this.database = galleryDatabaseFactory.getDatabase(context);
            // Opens the underlying database so that initialization failures are caught here
            ((RoomKt) this.database.getOpenHelper()).factoryLazy.getValue().create();
            this.databaseReady = true;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to initialize Gallery database", e);
            this.databaseReady = false;
            // Returns true even after a failure, so the provider still starts; the false flag then
            // makes each data method fall back instead of using the database.
            return true;
        }
    }

    @Override
    public final int delete(final Uri uri, String str, final String[] strArr) {
        // Deletion is rejected for every URI, whether or not the database is ready.
        throw ObjectFactories.newUnsupportedOperationMessage(
                "Unsupported operation for this provider.");
    }

    @Override
    public final String getType(final Uri uri) {
        Preconditions2.checkParam(uri, 0);
        // Only source_item_key (code 1) has a MIME type; the other two registered URIs and unknown
        // ones yield null.
        return (uriMatcher.match(uri) == 1) ? "vnd.android.cursor.item/vnd.com.oculus.hzosgallery.provider.source_item_key" : null;
    }

    /**
     * Code 2 only queues background work and returns at once, while code 1 writes the filepath/key
     * pair synchronously and then may queue the same work. Any other URI throws, but only once the
     * database is ready, since the readiness check comes first.
     */
    @Override
    public final Uri insert(final Uri uri, final ContentValues values) {
        Preconditions2.checkParam(uri, 0);
        if (!databaseReady) {
            Log.w(TAG, "Database not available, skipping insert");
            return null;
        }

        int match = uriMatcher.match(uri);
        if (match != 1) {
            if (match == 2) {
                if (values == null) {
                    throw CompatUtils.newIllegalArgumentMessage(
                            "ContentValues cannot be null");
                }
                String filepath = values.getAsString("filepath");
                // A missing filepath gives null; with a filepath, mediaCacheLocalUri is returned
                // whether or not a key was found and a task queued.
                if (filepath != null) {
                    String sourceItemKey = MediaUriParser.extractSourceItemKey(filepath);
                    if (sourceItemKey != null && ((databaseReady))) {
                        executor.submit(new SourceItemKeyTask(this, filepath, sourceItemKey));
                    }
                    return mediaCacheLocalUri;
                }
                return null;
            }
            // Reached for every code other than 1 and 2, including -1 for unregistered paths.
            throw BooleanUtils.newUnknownUriException(
                    uri, "Unknown URI: ", CompatUtils.newStringBuilder());
        }

        if (values == null) {
            throw CompatUtils.newIllegalArgumentMessage("ContentValues cannot be null");
        }
        String filepath = values.getAsString("filepath");
        // Unlike the code 2 branch, a missing filepath is not turned into a null result here; it
        // goes to the null check.
        Preconditions2.checkNotNull(filepath);
        String sourceItemKey = MediaUriParser.extractSourceItemKey(filepath);

        // Without a key nothing is written or queued; the method only logs and falls through to
        // the return below.
        if (sourceItemKey == null) {
            LogUtils.logWarn("Failed to fetch source item key for ", filepath, TAG);
        } else {
            try {
                GalleryDatabase database = this.database;
                Preconditions2.checkNotNull(database);
                MediaCacheDao sourceItemKeyDao = database.getSourceItemKeyDao();
                MediaCacheKey sourceItemKey2 = new MediaCacheKey(filepath, sourceItemKey);

                MediaCacheDaoImpl mediaCacheDaoImpl = (MediaCacheDaoImpl) sourceItemKeyDao;
                // Stores the filepath/key pair through the source-item-key DAO. Its database and a
                // MediaCacheQuery built from the pair and the DAO are handed to the Room helper.
                DBUtil__DBUtil_androidKt.A05(
                        mediaCacheDaoImpl.db,
                        new MediaCacheQuery(sourceItemKey2, 10, mediaCacheDaoImpl)
                );

                GalleryDatabase database2 = this.database;
                Preconditions2.checkNotNull(database2);
                // The background task is queued only when the cloud media DAO has no row for this
                // key, so keys already cached cause no further work.
                if (database2.getMediaCacheDao().findByKey(sourceItemKey) == null && ((databaseReady))) {
                    executor.submit(new SourceItemKeyTask(this, filepath, sourceItemKey));
                }
            } catch (Exception e) {
                // A failed write is only logged; the caller still receives the URI below as though
                // the insert went through.
                LogUtils.logError("Database insert failed for ", filepath, TAG, e);
            }
        }
        return Uri.withAppendedPath(sourceItemKeyUri, sourceItemKey);
    }

    /**
     * Builds SQL against the source_item_keys table from the caller's projection, selection and
     * sort order. For example, a null projection, selection "filepath = ?" and sortOrder
     * "filepath" give SELECT * FROM source_item_keys WHERE filepath = ? ORDER BY filepath.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions2.checkParam(uri, 0);
        if (databaseReady) {
            if (uriMatcher.match(uri) == 1) {
                try {
                    GalleryDatabase database = this.database;
                    Preconditions2.checkNotNull(database);
                    StringBuilder capacity = ObjectFactories.newStringBuilderWithCapacity(120);
                    capacity.append("SELECT ");
                    if (projection == null || projection.length == 0) {
                        capacity.append("* ");
                    } else {
                        // Columns are written in the caller's order with a comma before each but
                        // the first, and a trailing space keeps them apart from FROM.
                        for (int i = 0; i < projection.length; i++) {
                            String str = projection[i];
                            if (i > 0) {
                                CompatUtils.appendComma(capacity);
                            }
                            capacity.append(str);
                        }
                        capacity.append(' ');
                    }
                    capacity.append("FROM ");
                    capacity.append( "source_item_keys");
                    if (selection != null && selection.length() != 0) {
                        capacity.append(" WHERE ");
                        capacity.append(selection);
                    }
                    if (sortOrder != null && sortOrder.length() != 0) {
                        capacity.append(" ORDER BY ");
                        capacity.append(sortOrder);
                    }
                    String sql = capacity.toString();
                    SqlQuery sqlQuery = new SimpleSqlQuery(sql, selectionArgs);
                    // These checks run inside the try, so if either throws, the caller gets an
                    // empty cursor below rather than an exception.
                    database.assertNotMainThread();
                    database.assertNotSuspendingTransaction();
                    DatabaseConnection connection = (DatabaseConnection) ((RoomKt) database.getOpenHelper()).factoryLazy.getValue().create();
                    QueryArgsBinder argsBinder = new QueryArgsBinder(sqlQuery);
                    // The SQL text is passed with DatabaseConnection.NO_ARGS. The caller's
                    // selectionArgs travel through the QueryArgsBinder held by the cursor factory
                    // instead of the args parameter.
                    Cursor query = connection.delegate.rawQueryWithFactory(
                            new QueryCursorFactory(argsBinder), sqlQuery.getSql(), DatabaseConnection.NO_ARGS, null);
                    Preconditions2.requireNonNull(query);
                    return query;
                } catch (Exception e) {
                    // On failure the cursor has no rows: its columns are the caller's projection,
                    // or filepath and source_item_key when no projection was given.
                    Log.e(TAG, "Database query failed, returning empty cursor", e);
                    if (projection != null) {
                        return new MatrixCursor(projection);
                    }
                    return new MatrixCursor(new String[]{"filepath", "source_item_key"});
                }
            }
            // An unknown URI throws only when the database is ready; otherwise any URI falls
            // through to the empty cursor below.
            throw BooleanUtils.newUnknownUriException(
                    uri, "Unknown URI: ", CompatUtils.newStringBuilder());
        }
        if (projection != null) {
            return new MatrixCursor(projection);
        }
        return new MatrixCursor(new String[]{"filepath", "source_item_key"});
    }


    @Override
    public final int update(
            Uri uri, ContentValues values, String str, String[] selectionArgs) {
        Preconditions2.checkParam(uri, 0);
        // Readiness and null values are checked before the URI, so even an unsupported URI returns
        // 0 in those cases instead of throwing.
        if (!databaseReady || values == null) {
            return 0;
        }
        if (uriMatcher.match(uri) == 3) {
            String mediaHash = values.getAsString("media_hash");
            // Both media_hash and photos_hub_id must be present; if either is missing, nothing is
            // written and 0 is returned.
            if (mediaHash == null) {
                return 0;
            }
            String photosHubId = values.getAsString("photos_hub_id");
            if (photosHubId == null) {
                return 0;
            }
            try {
                GalleryDatabase db = this.database;
                Preconditions2.checkNotNull(db);
                CloudMediaDao dao = db.getMediaCacheDao();
                long now = System.currentTimeMillis();
                // Builds a CloudMediaRow holding the photos hub id, the media hash, a zero, the
                // current time in milliseconds and true, and passes it with two flags to the Room
                // helper. The boxed result is unboxed as the count of modified rows.
                int modifiedRows = CompatUtils.unboxInt(DBUtil__DBUtil_androidKt.A02(
                        dao.db,
                        new CloudMediaRow(
                                null, null, null, photosHubId, null, null, null, null, null,
                                null, null, null, mediaHash, 0L, now, true),
                        false,
                        true
                ));
                // The broadcast is sent only when at least one row changed, so an update that
                // matched nothing stays silent.
                if (modifiedRows > 0) {
                    sendSyncCompletedBroadcast(this);
                }
                return modifiedRows;
            } catch (Exception e) {
                Log.e(TAG, "Failed to mark media as uploaded", e);
                return 0;
            }
        }
        // Reached for source_item_key, media_cache_local and unregistered URIs alike.
        throw ObjectFactories.newUnsupportedOperationMessage(
                "Unsupported operation for this provider.");
    }

    /**
     * Sends the SYNC_COMPLETED action limited to this app's package by setPackage. Without a
     * context nothing is sent, and any exception is logged, so the update's row count is returned
     * either way.
     */
    public static final void sendSyncCompletedBroadcast(GalleryContentProvider galleryContentProvider) {
        try {
            Intent intent = new Intent("com.lorletix.hzosgallery.SYNC_COMPLETED");
            Context context = galleryContentProvider.getContext();
            intent.setPackage(context != null ? context.getPackageName() : null);
            Context context2 = galleryContentProvider.getContext();
            if (context2 != null) {
                context2.sendBroadcast(intent);
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to broadcast cache update", e);
        }
    }
}
