/*
 * Fetches pending media deletions from a GraphQL endpoint, deletes the matching local gallery
 * files and prunes the media cache. A05 starts a state machine, and processPendingDeletions
 * carries the run. It first awaits the access token cache's init job, then posts one form-encoded
 * query whose created_after comes from a timestamp kept in SharedPreferences. Each returned
 * deletion is looked up by source item key. Matched files are removed from disk, MediaStore and
 * the database, and unmatched ones whose cache entry is older are marked stale. Keys of both
 * groups leave the media cache and are broadcast, and only then is the fetch timestamp advanced.
 */
package com.lorletix.hzosgallery;

import app.core.AccessTokenCache;
import app.core.AppConstants;
import app.core.BaseWorker;
import app.core.CallFactory;
import app.core.CloudMediaDao;
import app.core.MediaCacheDaoImpl;
import app.core.CollectionFactory;
import app.core.CollectionOps;
import app.core.CommonHelpers;
import app.core.Continuation2;
import app.core.CoroutineErrors;
import app.core.CoroutineJobLink;
import app.core.CoroutineStateMachine;
import app.core.CoroutineSingletons;
import app.core.DeletionOutcome;
import app.core.EmptyList;
import app.core.FailureChecker;
import app.core.FormBody;
import app.core.GalleryDatabaseFactory;
import app.core.GalleryTelemetryLogger;
import app.core.GraphQlConfig;
import app.core.HttpClient;
import app.core.HttpUrl;
import app.core.LazyPropertyFactory;
import app.core.LazyRef;
import app.core.ListCopyUtil;
import app.core.LogUtils;
import app.core.MatchedItem;
import app.core.ObjectFactories;
import app.core.Pair2;
import app.core.PendingDeletion;
import app.core.PendingDeletionException;
import app.core.Request;
import app.core.RequestBuilder;
import app.core.Response;
import app.core.ResponseBody;
import app.core.ScanCompletedListener;
import app.core.StringTruncator;
import app.core.StringUtils;
import app.core.TimeUtils;
import app.core.Unit;
import app.core.WorkerContinuation;

import X._0IX;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.room.util.DBUtil__DBUtil_androidKt;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.lorletix.hzosgallery.database.MediaCacheItem;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background worker that fetches pending media deletions from the server and
 * deletes the matching local gallery files.
 */
public final class GalleryMaintenanceWorker extends CoroutineWorker {
    /**
     * Resolved on the first getValue through LazyPropertyFactory. It may yield null, so every
     * telemetry call below checks for null, and deletion work goes ahead without logging.
     */
    public final LazyRef deletionEventLogger = LazyPropertyFactory.lazy(this, 13);

    public GalleryMaintenanceWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    /** The work: pending deletions, with retry and failure as CoroutineStateMachine case 18 decides. */
    @Override
    public final Object A05(Continuation2 continuation) {
        // The continuation is cast to _0IX, so a caller must pass a continuation of that type.
        return new CoroutineStateMachine(this, (_0IX) continuation, 18).A0C(Unit.INSTANCE);
    }

    /**
     * Returns COROUTINE_SUSPENDED if waiting for the token suspends, otherwise Unit.INSTANCE once
     * the run ends. When called again with its own WorkerContinuation marked for resumption, it
     * continues after the await instead of starting over.
     */
    public static final Object processPendingDeletions(GalleryMaintenanceWorker worker, Continuation2 continuation) {
        try {
            WorkerContinuation state;
            int flags;
            // A kind-1 WorkerContinuation whose label has the sign bit set belongs to an earlier
            // suspended call. Subtracting Integer.MIN_VALUE clears that bit, so 0x80000001 becomes
            // 1 and execution resumes at label 1. Any other continuation is wrapped in a new
            // WorkerContinuation that starts at label 0.
            if (continuation instanceof WorkerContinuation && (state = (WorkerContinuation) continuation).kind == 1
                    && ((flags = state.label) & 0x80000000) != 0) {
                state.label = flags - Integer.MIN_VALUE;
            } else {
                state = new WorkerContinuation(worker, continuation, 1);
            }
            Object result = state.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = state.label;
            // Label 0 is a first entry and label 1 is a resumption after the token await. Any
            // other label is rejected with resumeError, and both valid paths first rethrow a
            // failure carried in result.
            if (label != 0) {
                if (label != 1) {
                    throw CoroutineErrors.resumeError();
                }
                FailureChecker.throwOnFailure(result);
            } else {
                FailureChecker.throwOnFailure(result);
                // The label moves to 1 before the await so that, if the await suspends, the next
                // entry goes straight to reading the cached token instead of awaiting again.
                state.label = 1;
                AccessTokenCache.ensureInitialized();
                Object awaited = ((CoroutineJobLink) AccessTokenCache.initJob).await(state);
                // A non-suspended value is folded into Unit, so only the COROUTINE_SUSPENDED
                // marker makes this method return early.
                if ((awaited != suspended ? Unit.INSTANCE : awaited) == suspended) {
                    return suspended;
                }
            }
            // With no token or an empty one, the run logs and returns Unit at the end without
            // querying and without touching the stored timestamp.
            String accessToken = AccessTokenCache.cachedToken;
            if (accessToken != null && accessToken.length() != 0) {
                Context context = ((BaseWorker) worker).appContext;
                SharedPreferences sharedPreferences;
                SharedPreferences preferences = sharedPreferences = context.getSharedPreferences("gallery_deletion_prefs",
                        0);
                long lastFetch = sharedPreferences.getLong("last_pending_deletion_fetch_timestamp", 0L);
                // Captured before the request and saved later as the next created_after. Deletions
                // created while this run is in flight therefore fall inside the next run's window
                // rather than between windows.
                long queryStartedAt = TimeUtils.toSeconds(System.currentTimeMillis());
                // Without a previous fetch, look back one year (in seconds)
                long createdAfter = lastFetch <= 0L ? TimeUtils.toSeconds(System.currentTimeMillis()) - 31536000L : lastFetch;
                HttpUrl endpoint = GraphQlConfig.ENDPOINT;
                HttpClient client = new HttpClient();
                Number createdAfterNumber = new Long(createdAfter);
                // A SecurityException from Build.getSerial leaves this sentinel in place. The
                // query then sends an empty source_device_ids array alongside
                // include_null_device_ids set to true.
                String serial = "PERMISSION_DENIED";
                try {
                    serial = Build.getSerial();
                } catch (SecurityException e) {}
                boolean serialDenied = "PERMISSION_DENIED".equals(serial);
                if (serialDenied) {
                    Log.w("PendingDeletionGraphQLClient",
                            "Failed to get device serial - permission denied, querying with include_null only");
                }
                JSONObject variables = ObjectFactories.newJsonObject();
                JSONArray deviceIds = new JSONArray();
                if (!serialDenied) {
                    deviceIds.put(serial);
                }
                variables.put("source_device_ids", deviceIds);
                variables.put("include_null_device_ids", true);
                variables.put("created_after", createdAfterNumber.longValue());
                // names and values are parallel lists: each form field name pairs with the value
                // at the same index. Every addValue on names must therefore be matched by its
                // value in the same order before FormBody is built.
                ArrayList names = CollectionFactory.newArrayList();
                ArrayList values = CollectionFactory.newArrayList();
                BaseWorker.addValue("access_token", names);
                BaseWorker.addValue(accessToken, values);
                BaseWorker.addValue("doc_id", names);
                BaseWorker.addValue("26500076239675426", values);
                String variablesJson = variables.toString();
                // A null serialization is rejected here before it can become a form value.
                if (variablesJson == null) {
                    throw CollectionFactory.illegalArgument("value == null");
                }
                BaseWorker.addValue("variables", names);
                BaseWorker.addValue(variablesJson, values);
                FormBody formBody = new FormBody(names, values);
                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.url(GraphQlConfig.ENDPOINT);
                requestBuilder.method("POST", formBody);
                Request request = requestBuilder.build();
                List pendingDeletions;
                try {
                    // The call runs synchronously on the worker's thread. HTTP failures, the
                    // non-success and empty-body checks and JSON errors all end the run in this
                    // block, before any file is touched or the timestamp is saved. Exceptions are
                    // rethrown wrapped in a PendingDeletionException.
                    Response response = CallFactory.newCall(client, request, false).execute();
                    PendingDeletionException failure;
                    // A non-successful response builds its message from the status code and the
                    // response text. It falls back to "unknown error" when the body or its text is
                    // absent.
                    if (!response.isSuccessful()) {
                        ResponseBody body = response.body;
                        String errorText;
                        if (body == null || (errorText = body.string()) == null) {
                            errorText = "unknown error";
                        }
                        int code = response.code;
                        String message = StringUtils.appendAndBuild(": ", errorText,
                                StringUtils.newBuilder("GraphQL query failed with code ").append(code));
                        failure = new PendingDeletionException(message, null);
                        throw failure;
                    }
                    ResponseBody body = response.body;
                    String bodyText;
                    if (body == null || (bodyText = body.string()) == null) {
                        failure = new PendingDeletionException("Empty response body", null);
                        throw failure;
                    }
                    JSONObject root = new JSONObject(bodyText);
                    JSONArray errors = root.optJSONArray("errors");
                    // GraphQL errors are only logged, cut to 500 characters, so any data returned
                    // alongside them is still processed.
                    if (errors != null && errors.length() > 0) {
                        int errorCount = errors.length();
                        Log.w("PendingDeletionGraphQLClient",
                                StringUtils.appendAndBuild(" error(s): ",
                                        StringTruncator.take(CommonHelpers.stringify(errors), 500),
                                        StringUtils.newBuilder("GraphQL response contains ").append(errorCount)));
                    }
                    JSONObject data = root.optJSONObject("data");
                    JSONObject viewer;
                    JSONObject account;
                    JSONObject photosHub;
                    JSONObject pendingMediaDeletions;
                    JSONArray edges;
                    // If any level of data.viewer.account.photos_hub.pending_media_deletions.edges
                    // is absent, the list is empty instead of failing. The run then still reaches
                    // the timestamp update.
                    if (data != null && (viewer = data.optJSONObject("viewer")) != null
                            && (account = viewer.optJSONObject("account")) != null
                            && (photosHub = account.optJSONObject("photos_hub")) != null
                            && (pendingMediaDeletions = photosHub.optJSONObject("pending_media_deletions")) != null
                            && (edges = pendingMediaDeletions.optJSONArray("edges")) != null) {
                        ArrayList parsed = CollectionFactory.newArrayList();
                        pendingDeletions = parsed;
                        int edgeCount = edges.length();
                        for (int index = 0; index < edgeCount; index++) {
                            // An edge without a node object is skipped. A node that lacks
                            // creation_time makes getLong throw, which fails the whole query.
                            // source_device_id falls back to null when absent.
                            JSONObject node = edges.getJSONObject(index).optJSONObject("node");
                            if (node != null) {
                                String id = CommonHelpers.getString("id", node);
                                String sourceItemKey = CommonHelpers.getString("source_item_key", node);
                                String sourceDeviceId = node.optString("source_device_id", null);
                                long creationTime = node.getLong("creation_time");
                                parsed.add(new PendingDeletion(creationTime, id, sourceItemKey, sourceDeviceId));
                            }
                        }
                    } else {
                        pendingDeletions = EmptyList.INSTANCE;
                    }
                } catch (Exception e) {
                    throw new PendingDeletionException("Failed to query pending deletions", e);
                }
                GalleryDatabaseFactory databaseFactory = GalleryDatabase.factory;
                // The source-item-key DAO is cast to MediaCacheDaoImpl to reach its db for the
                // per-key path lookup below.
                MediaCacheDaoImpl cloudMediaDao = (MediaCacheDaoImpl) databaseFactory.getDatabase(context).getSourceItemKeyDao();
                AbstractCollection matched = CollectionFactory.newArrayList();
                AbstractCollection unmatched = CollectionFactory.newArrayList();
                for (PendingDeletion pending : (List<PendingDeletion>) pendingDeletions) {
                    String sourceItemKey = pending.sourceItemKey;
                    // A non-null String result is taken as the local file path for this key. A
                    // null result leaves the deletion unmatched, to be handled later only through
                    // the media cache.
                    String localPath = (String) DBUtil__DBUtil_androidKt.A00(cloudMediaDao.db,
                            sourceItemKey, 22);
                    if (localPath != null) {
                        matched.add(new MatchedItem(pending, localPath));
                        continue;
                    }
                    unmatched.add(pending);
                }
                matched.size();
                unmatched.size();
                pendingDeletions.size();
                // One GALLERY_DELETION_QUERY event per run reports the counts. The total always
                // equals matched plus unmatched, because the loop above puts each deletion into
                // exactly one list.
                LazyRef loggerRef = worker.deletionEventLogger;
                GalleryTelemetryLogger logger = (GalleryTelemetryLogger) loggerRef.getValue();
                if (logger != null) {
                    Integer level = AppConstants.PRIMARY;
                    Pair2 totalPair = Pair2.of("total", String.valueOf(pendingDeletions.size()));
                    Pair2 matchedPair = Pair2.of("matched", String.valueOf(matched.size()));
                    logger.logEvent(level, level, "GALLERY_DELETION_QUERY", null, null,
                            Pair2.mapOf("unmatched", String.valueOf(unmatched.size()), totalPair, matchedPair));
                }
                AbstractCollection outcomes = CollectionFactory.newArrayList();
                for (MatchedItem matchedItem : (AbstractCollection<MatchedItem>) matched) {
                    PendingDeletion pending = matchedItem.pending;
                    String path = matchedItem.path;
                    // The logger is re-read for each item; a null logger only skips telemetry.
                    GalleryTelemetryLogger attemptLogger = (GalleryTelemetryLogger) loggerRef.getValue();
                    if (attemptLogger != null) {
                        Integer level = AppConstants.PRIMARY;
                        attemptLogger.logEvent(level, level, "GALLERY_DELETION_FILE_ATTEMPT", pending.id,
                                pending.sourceItemKey, null);
                    }
                    File file = ObjectFactories.newFile(path);
                    // exists is sampled before deleting and later picks the success or
                    // already-gone event and the outcome's existed flag. length is also read
                    // before the delete, so failure events still carry the size.
                    boolean exists = file.exists();
                    long length;
                    boolean deleted;
                    // Leaving this block by break keeps deleted false and skips the MediaStore and
                    // database cleanup. That happens only when delete fails and the file is still
                    // there. Two cases continue as deleted: a failed delete after which the file
                    // is gone, and a file that never existed, the latter with length 0.
                    deletion: {
                        if (exists) {
                            length = file.length();
                            if (!file.delete()) {
                                boolean stillExists = file.exists();
                                deleted = false;
                                if (stillExists) {
                                    break deletion;
                                }
                            }
                        } else {
                            length = 0L;
                        }
                        deleted = true;
                        try {
                            // scanFile is asynchronous; ScanCompletedListener receives the latch,
                            // and the wait lasts until the latch reaches zero or 5 seconds pass. A
                            // timeout is only logged, so each file can add up to 5 seconds to the
                            // run but never stops it.
                            CountDownLatch latch = new CountDownLatch(1);
                            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                                    new ScanCompletedListener(latch));
                            if (!latch.await(5L, TimeUnit.SECONDS)) {
                                LogUtils.logConcat("MediaScanner timed out for ", path, "GalleryMaintenanceWorker");
                            }
                        } catch (Exception e) {
                            LogUtils.logConcatError("Failed to notify MediaStore of file deletion for ", path,
                                    "GalleryMaintenanceWorker", e);
                        }
                        // Removes the MediaStore row whose _data column equals the path. Failures
                        // here and in the scan are logged and leave deleted true.
                        try {
                            context.getContentResolver()
                                    .delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{path});
                        } catch (Exception e) {
                            LogUtils.logConcatError("Failed to delete MediaStore entry for ", path,
                                    "GalleryMaintenanceWorker", e);
                        }
                        // Runs on the DAO's database for this path only when the file was deleted
                        // or already absent, after both MediaStore steps.
                        DBUtil__DBUtil_androidKt.A04(cloudMediaDao.db, path, 24);
                    }
                    GalleryTelemetryLogger resultLogger = (GalleryTelemetryLogger) loggerRef.getValue();
                    // Deleted and existing gives GALLERY_DELETION_FILE_SUCCESS with the measured
                    // size. Deleted but absent gives GALLERY_DELETION_FILE_ALREADY_GONE with size
                    // 0. Not deleted gives a failure event with the size read before the attempt.
                    // All of them tag deletion_path as worker.
                    if (deleted) {
                        Integer level;
                        String id;
                        String sourceItemKey;
                        LinkedHashMap extras;
                        String eventName;
                        if (exists) {
                            if (resultLogger != null) {
                                level = AppConstants.PRIMARY;
                                id = pending.id;
                                sourceItemKey = pending.sourceItemKey;
                                extras = Pair2.linkedMapOf("deletion_path", "worker",
                                        Pair2.of("file_size_bytes", String.valueOf(length)));
                                eventName = "GALLERY_DELETION_FILE_SUCCESS";
                                resultLogger.logEvent(level, level, eventName, id, sourceItemKey, extras);
                            }
                        } else if (resultLogger != null) {
                            level = AppConstants.PRIMARY;
                            id = pending.id;
                            sourceItemKey = pending.sourceItemKey;
                            extras = Pair2.linkedMapOf("deletion_path", "worker", Pair2.of("file_size_bytes", "0"));
                            eventName = "GALLERY_DELETION_FILE_ALREADY_GONE";
                            resultLogger.logEvent(level, level, eventName, id, sourceItemKey, extras);
                        }
                    } else if (resultLogger != null) {
                        Integer level = AppConstants.PRIMARY;
                        resultLogger.logFailure(level, level, "GALLERY_DELETION_FILE_FAILURE", "Failed to delete file",
                                pending.id, pending.sourceItemKey,
                                Pair2.linkedMapOf("deletion_path", "worker",
                                        Pair2.of("file_size_bytes", String.valueOf(length))));
                    }
                    // Every matched item yields an outcome whatever its result, so the filters
                    // below see all attempts.
                    outcomes.add(new DeletionOutcome(pending, path, length, deleted, exists));
                }
                boolean isCollection = outcomes instanceof Collection;
                // Outcome counts mirror Kotlin's count {} and fail on int overflow
                overflow: {
                    // Each counting pass normally leaves through its own labels. Only a counter
                    // that turns negative from int overflow exits through break overflow, which
                    // jumps past the pruning to the ArithmeticException at the end. For example, a
                    // 2,147,483,648th counted outcome would wrap the count to Integer.MIN_VALUE
                    // and take that path.
                    countDeleted: {
                        if (!isCollection || !outcomes.isEmpty()) {
                            Iterator iterator = outcomes.iterator();
                            int count = 0;
                            do {
                                if (!iterator.hasNext()) {
                                    break countDeleted;
                                }
                            } while (!((DeletionOutcome) iterator.next()).deleted || ++count >= 0);
                            break overflow;
                        }
                    }
                    countsDone: {
                        countMissing: {
                            countFailed: {
                                // This pass counts outcomes that were not deleted. The third pass
                                // below counts deleted outcomes whose file never existed, and both
                                // use the same overflow exit.
                                if (!isCollection || !outcomes.isEmpty()) {
                                    Iterator iterator = outcomes.iterator();
                                    int count = 0;
                                    do {
                                        if (!iterator.hasNext()) {
                                            if (isCollection) {
                                                break countFailed;
                                            }
                                            break countMissing;
                                        }
                                    } while (((DeletionOutcome) iterator.next()).deleted || ++count >= 0);
                                    break overflow;
                                }
                            }
                            if (outcomes.isEmpty()) {
                                break countsDone;
                            }
                        }
                        int count = 0;
                        for (DeletionOutcome outcome : (AbstractCollection<DeletionOutcome>) outcomes) {
                            if (outcome.deleted && !outcome.existed && ++count < 0) {
                                break overflow;
                            }
                        }
                    }
                    // Collects outcomes for files that existed and were removed from disk.
                    AbstractCollection removedFiles = CollectionFactory.newArrayList();
                    for (Object item : outcomes) {
                        Object element;
                        Object candidate = element = item;
                        DeletionOutcome outcome = (DeletionOutcome) element;
                        if (outcome.deleted && outcome.existed) {
                            removedFiles.add(candidate);
                        }
                    }
                    for (Object item : removedFiles) {}
                    // deletedOutcomes also keeps already-gone files, so their keys leave the media
                    // cache too. Failed deletions keep their cache rows.
                    AbstractCollection deletedOutcomes = CollectionFactory.newArrayList();
                    for (Object item : outcomes) {
                        Object element;
                        Object candidate = element = item;
                        if (((DeletionOutcome) element).deleted) {
                            deletedOutcomes.add(candidate);
                        }
                    }
                    AbstractCollection deletedKeys = ListCopyUtil.withCapacityOf(deletedOutcomes);
                    for (DeletionOutcome outcome : (AbstractCollection<DeletionOutcome>) deletedOutcomes) {
                        deletedKeys.add(outcome.pending.sourceItemKey);
                    }
                    CloudMediaDao mediaCacheDao = databaseFactory.getDatabase(context).getMediaCacheDao();
                    AbstractCollection staleUnmatched = CollectionFactory.newArrayList();
                    for (Object item : unmatched) {
                        Object element;
                        Object candidate = element = item;
                        PendingDeletion pending = (PendingDeletion) element;
                        // An unmatched deletion is stale when its cache entry was last updated no
                        // later than creationTime scaled by 1000. For example, creationTime 1000
                        // gives 1,000,000: an entry updated at 999,999 is removed and one updated
                        // at 1,000,001 is kept. A key with no cache entry is ignored.
                        MediaCacheItem cacheItem = mediaCacheDao.findByKey(pending.sourceItemKey);
                        if (cacheItem != null && cacheItem.lastUpdated <= pending.creationTime * 1000L) {
                            staleUnmatched.add(candidate);
                        }
                    }
                    AbstractCollection staleKeys = ListCopyUtil.withCapacityOf(staleUnmatched);
                    for (PendingDeletion pending : (AbstractCollection<PendingDeletion>) staleUnmatched) {
                        staleKeys.add(pending.sourceItemKey);
                    }
                    // Stale keys come first, then deleted keys; this one list feeds both the cache
                    // delete and the broadcast.
                    ArrayList keysToRemove = CollectionOps.plus(staleKeys, deletedKeys);
                    // With no keys, neither the cache delete nor the broadcast happens. Otherwise
                    // the intent carries the keys as a String array, and setPackage limits
                    // delivery to receivers in this app's package.
                    if (!keysToRemove.isEmpty()) {
                        databaseFactory.getDatabase(context).getMediaCacheDao().deleteByKeys(keysToRemove);
                        Intent intent = new Intent("com.lorletix.hzosgallery.CROSS_PLATFORM_DELETION");
                        intent.putExtra("source_item_keys", (String[]) keysToRemove.toArray(new String[0]));
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                        keysToRemove.size();
                    }
                    // The timestamp advances to queryStartedAt only on this path, after every
                    // matched file was handled; apply writes asynchronously. A run that throws
                    // earlier keeps the old value, so the next run queries the same window again.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("last_pending_deletion_fetch_timestamp", queryStartedAt);
                    editor.apply();
                    return Unit.INSTANCE;
                }
                // Reached only through break overflow in the counting passes.
                throw new ArithmeticException("Count overflow has happened.");
            }
            Log.w("GalleryMaintenanceWorker", "No access token available, skipping deletion query");
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws any Throwable without declaring it, because the cast to T is unchecked and erased.
     * The original exception, checked or not, propagates unchanged. It never returns; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
