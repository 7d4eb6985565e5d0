/*
 * Runs the gallery scrubbing sync as a WorkManager coroutine job on the IO dispatcher, behind a
 * gatekeeper flag. A run syncs local media into GalleryDatabase, then cloud media, while a
 * separate thread sanitizes media in parallel. It then generates local thumbnails, downloads cloud
 * thumbnails, and removes orphaned, stale and legacy thumbnail files. The sync phases pass their
 * results forward through localSyncTask.mediaByHash and cloudSyncTask.items, which the thumbnail
 * phases read. A "full_sync_completed" preference, set only after a full run whose cloud sync
 * completed, decides whether an incremental request really runs incrementally. Progress goes to
 * QPL marker points and analytics events, and an exception that escapes the phases ends in retry
 * or failure depending on the attempt count.
 */
package com.lorletix.hzosgallery.scrubbing

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.AccessTokenCache
import app.core.CacheDirectories
import app.core.CloudMediaItem
import app.core.CloudSyncTask
import app.core.EventCategory
import app.core.EventSource
import app.core.GalleryTelemetryLogger
import app.core.LazyPropertyFactory
import app.core.LazyRef
import app.core.LocalMediaItem
import app.core.LocalSyncTask
import app.core.LocalSyncTaskRunner
import app.core.MediaHashes
import app.core.MediaLibrary
import app.core.MediaQuery
import app.core.MediaThumbnail
import app.core.MediaType
import app.core.ScrubbingConfig
import app.core.SyncState
import app.core.SyncStatus
import app.core.ThumbnailFiles
import app.core.ThumbnailGenerator
import app.core.ThumbnailProgressTask
import app.core.ThumbnailProgressTracker
import app.core.ThumbnailResult
import com.facebook.quicklog.QuickPerformanceLoggerProvider
import com.lorletix.hzosgallery.database.GalleryDatabase
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state between runs apart from the lazy analytics logger; everything else lives in
 * doWork's locals, the database and shared preferences.
 */
class GalleryScrubSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @JvmField
    val analyticsLoggerLazy: LazyRef<GalleryTelemetryLogger?> = LazyPropertyFactory.lazy(this, 15)
    /**
     * May be null, so each use goes through a safe call or is handed as is to LocalSyncTask and
     * CloudSyncTask.
     */
    private val analyticsLogger: GalleryTelemetryLogger? by analyticsLoggerLazy

    /**
     * The whole run sits inside withContext(Dispatchers.IO), so blocking database, ContentResolver
     * and HTTP calls below stay off the main thread, and the async block at 107 is a child of this
     * scope.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing key or a non-String value falls back to "full".
        val rawSyncType = inputData.keyValueMap["sync_type"] as? String ?: "full"
        // Starts as "full" and changes only when both the request and the stored flag allow
        // incremental, so "full" is the default for any other sync_type value.
        var effectiveSyncType = "full"

        // An incremental sync only runs once a full sync has completed.
        if (rawSyncType == "incremental") {
            val prefs = applicationContext.getSharedPreferences("gallery_scrubbing_prefs", Context.MODE_PRIVATE)
            // Defaults to false, so on a fresh install an "incremental" request runs as full.
            val hasCompletedFull = prefs.getBoolean("full_sync_completed", false)
            if (hasCompletedFull) {
                effectiveSyncType = "incremental"
            }
        }

        // isFull selects the sync branch below and also gates writing the completion flag at the
        // end.
        val isFull = effectiveSyncType == "full"

        // init runs before gatekeeper is read, since the gatekeeper comes from ScrubbingConfig.
        ScrubbingConfig.init(applicationContext)
        val gatekeeper = ScrubbingConfig.gatekeeper
        // With no gatekeeper or the flag off, the whole body is skipped and the run falls through
        // to the success at the end.
        if (gatekeeper != null && gatekeeper.isEnabled("vr_capture_media_sharing_2026:enable_gallery_scrubbing")) {
            // elapsedRealtime is monotonic, so the reported duration is unaffected by wall-clock
            // changes during the run.
            val syncStartTime = SystemClock.elapsedRealtime()
            val qpl = QuickPerformanceLoggerProvider.getQPLInstance()
            // QPL calls are safe-called throughout because getQPLInstance may return null.
            qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_sync_start")
            qpl?.markerAnnotate(SCRUBBING_MARKER_ID, "scrubbing_sync_type", effectiveSyncType)
            qpl?.markerStart(SYNC_MARKER_ID)
            qpl?.markerAnnotate(SYNC_MARKER_ID, "sync_type", effectiveSyncType)
            // runAttemptCount is WorkManager's zero-based count of earlier attempts, so the first
            // run annotates "0".
            qpl?.markerAnnotate(SYNC_MARKER_ID, "attempt", runAttemptCount.toString())
            try {
                // database is shared by the runner, the local task and the final item count at
                // 626.
                val database = GalleryDatabase.getInstance(applicationContext)
                val syncRunner = LocalSyncTaskRunner(applicationContext, database)
                // sanitizeMedia runs on its own single thread, in parallel with both sync phases;
                // its count is collected only at 376, before thumbnails start.
                val executor = Executors.newSingleThreadExecutor()
                val future = executor.submit<Int> { syncRunner.sanitizeMedia() }

                val localSyncTask = LocalSyncTask(
                    applicationContext,
                    CacheDirectories.INSTANCE,
                    analyticsLogger,
                    database
                )

                // Declared without a value; Kotlin requires each branch below to assign it exactly
                // once, and a non-null value later enables the cloud thumbnail phase.
                val cloudSyncTask: CloudSyncTask?
                // Set once the full sync's cloud listing is stored and marked COMPLETED.
                var cloudSyncCompleted = false
                // Incremental branch: the cloud fetch runs concurrently with the local diff,
                // unlike the full branch, which does local then cloud in sequence.
                if (!isFull) {
                    // Cloud changes are fetched while the local media is synced.
                    val incrementalCloudSync = async {
                        // Reads the token only if it is already cached; unlike the full branch it
                        // does not wait for initialization, and no token yields null, which skips
                        // cloud work.
                        val accessToken = AccessTokenCache.cachedToken ?: return@async null
                        val task = CloudSyncTask(applicationContext, analyticsLogger)
                        // The triple carries the task, the changed items and the token to the
                        // await at 182, so the token read here is the one reused later.
                        Triple(task, task.fetchIncrementalItems(accessToken), accessToken)
                    }

                    qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_local_sync_start")
                    qpl?.markerPoint(SYNC_MARKER_ID, "local_sync_start")

                    val syncStateDao = localSyncTask.syncStateDao
                    // upsert creates the "local" state row if it does not exist yet, then the
                    // result or failure at 165 and 173 updates it.
                    syncStateDao.upsert(SyncState(SyncStatus.IN_PROGRESS, "local"))
                    try {
                        // LinkedHashSet drops ids seen twice and keeps MediaStore order.
                        val mediaStoreIds = LinkedHashSet<Long>()
                        // Images and videos live under separate MediaStore collections, so each is
                        // queried for its _id column alone.
                        for (uri in listOf(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        )) {
                            // A null cursor skips that collection rather than failing the sync.
                            val cursor = localSyncTask.context.contentResolver
                                .query(uri, arrayOf("_id"), null, null, null) ?: continue
                            // use closes the cursor even if reading a row throws.
                            cursor.use {
                                val idColumn = it.getColumnIndexOrThrow("_id")
                                while (it.moveToNext()) {
                                    mediaStoreIds.add(it.getLong(idColumn))
                                }
                            }
                        }
                        val storedIds = localSyncTask.mediaDao.getMediaStoreIds().toSet()
                        // Stored ids that MediaStore no longer lists go to reconcileMediaStoreIds.
                        // Ids seen in MediaStore but not stored are queried from MediaLibrary
                        // and passed to addLocalItems. A query that returns a null cursor adds no
                        // ids for that type, so its stored ids all fall into onlyInDatabase.
                        val onlyInMediaStore = mediaStoreIds - storedIds
                        // Example: MediaStore lists {1, 2, 3} and the database holds {2, 3, 4};
                        // onlyInMediaStore is {1} and onlyInDatabase is {4}.
                        val onlyInDatabase = storedIds - mediaStoreIds
                        if (onlyInDatabase.isNotEmpty()) {
                            // Reconciliation runs in one transaction, so either all removed ids
                            // are processed or none are.
                            localSyncTask.database.runInTransaction {
                                localSyncTask.reconcileMediaStoreIds(onlyInDatabase)
                            }
                        }
                        // Filled by addLocalItems with the newly added items only, so on an
                        // incremental run the thumbnail phase sees just the new media.
                        val mediaByHash = LinkedHashMap<String, LocalMediaItem>()
                        if (onlyInMediaStore.isNotEmpty()) {
                            MediaLibrary.init(localSyncTask.context)
                            // ORs together the IMAGE and VIDEO bit values so prepare loads both
                            // media types.
                            var typeMask = 0
                            for (type in arrayOf(MediaType.IMAGE, MediaType.VIDEO)) {
                                typeMask = typeMask or type.mValue
                            }
                            MediaLibrary.prepare(MediaLibrary.defaultSession, typeMask, true)
                            val query = MediaQuery()
                            // The query asks for both types but narrows to the new ids via ids at
                            // 156, so unchanged media is not queried again.
                            query.typeMask = query.typeMask or MediaType.IMAGE.mValue
                            query.typeMask = query.typeMask or MediaType.VIDEO.mValue
                            query.ids = onlyInMediaStore
                            // Metadata is needed for the dimensions and dates that thumbnail
                            // generation reads later.
                            query.includeMetadata = true
                            val items = MediaLibrary.query(query.build()).items
                            val localMediaDao = localSyncTask.database.localMediaDao()
                            localSyncTask.database.runInTransaction {
                                localSyncTask.addLocalItems(localMediaDao, items, mediaByHash)
                            }
                        }
                        // Replaces the task's map, which the thumbnail phase at 382 reads; when
                        // nothing new was found it is empty and no local thumbnails are generated.
                        localSyncTask.mediaByHash = mediaByHash
                        // The stored count is the total in mediaDao after the changes, not the
                        // number of new items.
                        syncStateDao.updateSyncResult(
                            SyncStatus.COMPLETED,
                            "local",
                            localSyncTask.mediaDao.count(),
                            System.currentTimeMillis()
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "Incremental local media sync failed", e)
                        syncStateDao.updateStatus(SyncStatus.FAILED, "local")
                        // Rethrowing sends the failure to the outer catch, which retries or fails
                        // the work; the full branch instead swallows its local failure.
                        throw e
                    }

                    qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_local_sync_end")
                    qpl?.markerPoint(SYNC_MARKER_ID, "local_sync_end")
                    qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_cloud_sync_start")
                    qpl?.markerPoint(SYNC_MARKER_ID, "cloud_sync_start")

                    // Waits for the cloud fetch started at 107; a null result means no cached
                    // token.
                    val cloudChanges = incrementalCloudSync.await()
                    if (cloudChanges != null) {
                        val (task, changedItems, accessToken) = cloudChanges
                        // resolveMediaDetails and the assignment to items happen only when there
                        // are changes, and items feeds the cloud thumbnail download.
                        if (changedItems.isNotEmpty()) {
                            task.resolveMediaDetails(accessToken, changedItems)
                            task.items = changedItems
                        }
                        // Unlike the full branch, no IN_PROGRESS row is written first; the "cloud"
                        // row goes straight to COMPLETED with the number of changed items.
                        task.syncStateDao.updateSyncResult(
                            SyncStatus.COMPLETED,
                            "cloud",
                            changedItems.size,
                            System.currentTimeMillis()
                        )
                        // A non-null task enables the cloud thumbnail phase even when it has no
                        // changed items.
                        cloudSyncTask = task
                    } else {
                        // A skipped cloud sync is annotated so it shows in the marker, and
                        // cloudSyncTask stays null, so the download phase returns 0.
                        qpl?.markerAnnotate(SCRUBBING_MARKER_ID, "scrubbing_cloud_sync_skipped", "true")
                        qpl?.markerAnnotate(SYNC_MARKER_ID, "cloud_sync_skipped", "true")
                        cloudSyncTask = null
                    }
                    qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_cloud_sync_end")
                    qpl?.markerPoint(SYNC_MARKER_ID, "cloud_sync_end")
                } else {
                    qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_local_sync_start")
                    qpl?.markerPoint(SYNC_MARKER_ID, "local_sync_start")

                    val syncStateDao = localSyncTask.syncStateDao
                    // updateStatus, unlike the upsert at 117, changes the existing "local" row.
                    syncStateDao.updateStatus(SyncStatus.IN_PROGRESS, "local")
                    try {
                        MediaLibrary.init(localSyncTask.context)
                        var typeMask = 0
                        for (type in arrayOf(MediaType.IMAGE, MediaType.VIDEO)) {
                            typeMask = typeMask or type.mValue
                        }
                        MediaLibrary.prepare(MediaLibrary.defaultSession, typeMask, true)
                        // size is Int.MAX_VALUE, so the whole library comes back in one query.
                        val query = MediaQuery.fromJson("{\"type\":\"IMAGE,VIDEO\",\"size\":2147483647}")
                        query.includeMetadata = true
                        val items = MediaLibrary.query(query.build()).items
                        val mediaByHash = LinkedHashMap<String, LocalMediaItem>()
                        // Items without a path or whose hash cannot be computed are left out of
                        // the map and so get no stored row or thumbnail.
                        for (item in items) {
                            val path = item.path
                            if (path != null) {
                                val hash = MediaHashes.forPath(path)
                                if (hash != null) {
                                    // Two files with the same hash keep one entry: the later item
                                    // replaces the value but keeps the first one's position in the
                                    // LinkedHashMap.
                                    mediaByHash[hash] = item
                                }
                            }
                        }
                        // A live key view of mediaByHash, passed along with the map to
                        // storeLocalItems.
                        val hashes = mediaByHash.keys
                        localSyncTask.mediaByHash = mediaByHash
                        // Stores all hashed items in one transaction.
                        localSyncTask.database.runInTransaction {
                            localSyncTask.storeLocalItems(mediaByHash, hashes)
                        }
                        val itemCount = localSyncTask.mediaDao.count()
                        syncStateDao.updateSyncResult(
                            SyncStatus.COMPLETED,
                            "local",
                            itemCount,
                            System.currentTimeMillis()
                        )
                    } catch (e: Exception) {
                        // The failure is logged and recorded but not rethrown, so the run goes on
                        // to the cloud sync and thumbnails with whatever mediaByHash was set, or
                        // the task's own default if assignment at 230 was not reached.
                        Log.e(TAG, "Local media sync failed", e)
                        syncStateDao.updateStatus(SyncStatus.FAILED, "local")
                    }

                    qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_local_sync_end")
                    qpl?.markerPoint(SYNC_MARKER_ID, "local_sync_end")
                    qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_cloud_sync_start")
                    qpl?.markerPoint(SYNC_MARKER_ID, "cloud_sync_start")

                    // Waits up to 30000 ms for the token cache to initialize, then reads the
                    // cached token, which may still be null.
                    val accessToken: String? = try {
                        withTimeout(30000L) {
                            AccessTokenCache.awaitInitialization()
                        }
                        AccessTokenCache.cachedToken
                    } catch (e: TimeoutCancellationException) {
                        Log.w(TAG, "Access token init timed out after 30000ms")
                        null
                    }

                    // With no token the cloud sync and the cloud thumbnail phase are skipped, and
                    // cloudSyncCompleted stays false, so the full-sync flag is not written.
                    if (accessToken == null) {
                        qpl?.markerAnnotate(SCRUBBING_MARKER_ID, "scrubbing_cloud_sync_skipped", "true")
                        qpl?.markerAnnotate(SYNC_MARKER_ID, "cloud_sync_skipped", "true")
                        cloudSyncTask = null
                    } else {
                        val task = CloudSyncTask(applicationContext, analyticsLogger)
                        cloudSyncTask = task
                        val cloudStateDao = task.syncStateDao
                        // The IN_PROGRESS row is written before paging so a crash mid-sync leaves
                        // it visible as in progress.
                        cloudStateDao.upsert(SyncState(SyncStatus.IN_PROGRESS, "cloud"))
                        try {
                            val cloudItems = ArrayList<CloudMediaItem>()
                            // A null cursor requests the first page; each page returns its items
                            // as first and the next cursor as second.
                            var cursor: String? = null
                            // Loops until a page returns no next cursor; for example, three pages
                            // with cursors "a", "b" and null end after the third fetch.
                            do {
                                val page = task.fetchPage(null, accessToken, cursor)
                                cursor = page.second
                                cloudItems.addAll(page.first)
                            } while (cursor != null)
                            // All pages are stored in one transaction only after the listing is
                            // complete, so a paging failure stores nothing.
                            task.database.runInTransaction {
                                task.storeCloudItems(cloudItems)
                            }
                            // Details are resolved after storing, using the same token for every
                            // call.
                            task.resolveMediaDetails(accessToken, cloudItems)
                            task.items = cloudItems

                            // Spatialized URLs are optional; this block's own catch at 353 keeps
                            // its failures from failing the cloud sync.
                            try {
                                // Selects items with a non-empty id, no videoUrl and one of the
                                // two listed appId values.
                                val needsSpatialization = cloudItems.filter {
                                    it.id.isNotEmpty() && it.videoUrl == null &&
                                        (it.appId == "YOUR_APP_ID_1" || it.appId == "YOUR_APP_ID_2")
                                }
                                if (needsSpatialization.isNotEmpty()) {
                                    // Requests go in batches of 20; 45 items make batches of 20,
                                    // 20 and 5, each with its own try so one failing batch does
                                    // not stop the rest.
                                    for (batch in needsSpatialization.chunked(20)) {
                                        try {
                                            val ids = batch.map { it.id }
                                            // Maps each server id back to the item key that rows
                                            // are stored under; if two items share an id,
                                            // associate keeps the last one.
                                            val keysById = batch.associate { it.id to it.key }
                                            val variables = JSONObject()
                                            variables.put("media_item_ids", JSONArray(ids))
                                            variables.put("spatialized_media_height", task.spatializedMediaHeight)
                                            variables.put("spatialized_media_width", task.spatializedMediaWidth)
                                            // The form body URL-encodes each value as UTF-8, so
                                            // the JSON variables and the token survive as form
                                            // fields.
                                            val body = listOf(
                                                "access_token" to accessToken,
                                                "doc_id" to "24874499512137777",
                                                "variables" to variables.toString()
                                            ).joinToString("&") { (name, value) ->
                                                "$name=${URLEncoder.encode(value, "UTF-8")}"
                                            }
                                            // A fresh connection per batch, released in the
                                            // finally at 342.
                                            val connection = URI.create("https://api.example/graphql")
                                                .toURL().openConnection() as HttpURLConnection
                                            val spatializedUrls: Map<String, String> = try {
                                                connection.requestMethod = "POST"
                                                connection.doOutput = true
                                                // Both timeouts are 30000 ms, so a stalled batch
                                                // fails with an exception that the batch catch at
                                                // 347 logs.
                                                connection.connectTimeout = 30000
                                                connection.readTimeout = 30000
                                                // use closes the output stream after writing; the
                                                // request is sent when responseCode is read at 315.
                                                connection.outputStream.use {
                                                    it.write(body.toByteArray(Charsets.UTF_8))
                                                }
                                                // Any status other than 200 yields an empty map, so
                                                // that batch updates no rows.
                                                if (connection.responseCode != 200) {
                                                    Log.w(TAG, "Spatialization query failed: ${connection.responseCode}")
                                                    emptyMap()
                                                } else {
                                                    // The whole body is read as UTF-8 and the reader
                                                    // closed by use.
                                                    val response = BufferedReader(
                                                        InputStreamReader(connection.inputStream, Charsets.UTF_8)
                                                    ).use { it.readText() }
                                                    // The opt lookups return null for a missing object
                                                    // or array, giving an empty map; a body that is not
                                                    // JSON makes JSONObject throw into the batch catch.
                                                    val nodes = JSONObject(response).optJSONObject("data")
                                                        ?.optJSONArray("multifetch__PHOculusUserPhoto")
                                                    if (nodes == null) {
                                                        emptyMap()
                                                    } else {
                                                        val urls = LinkedHashMap<String, String>()
                                                        for (i in 0 until nodes.length()) {
                                                            // Entries without a node, id or URL, or whose id was
                                                            // not in this batch, are skipped; optString returns
                                                            // an empty string for a missing field.
                                                            val node = nodes.getJSONObject(i).optJSONObject("node")
                                                                ?: continue
                                                            val id = node.optString("id")
                                                            if (id.isEmpty()) continue
                                                            val url = node.optString("spatialized_media_url")
                                                            if (url.isEmpty()) continue
                                                            val key = keysById[id] ?: continue
                                                            // The map is keyed by item key, so a later node with
                                                            // the same id overwrites the earlier URL.
                                                            urls[key] = url
                                                        }
                                                        urls
                                                    }
                                                }
                                            } finally {
                                                connection.disconnect()
                                            }
                                            // Each URL is stored with the current time; rows for
                                            // skipped items are left unchanged.
                                            for ((key, url) in spatializedUrls) {
                                                task.cloudMediaDao.updateSpatializedUrl(key, url, System.currentTimeMillis())
                                            }
                                        } catch (e: Exception) {
                                            Log.w(TAG, "Failed to fetch spatialized URLs for batch", e)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.w(TAG, "Spatialization URL fetch failed, sync continues", e)
                            }

                            // The count is every listed cloud item, whatever happened to
                            // spatialization.
                            cloudStateDao.updateSyncResult(
                                SyncStatus.COMPLETED,
                                "cloud",
                                cloudItems.size,
                                System.currentTimeMillis()
                            )
                            // Set only here, after the COMPLETED write, so any exception earlier
                            // in the cloud sync leaves it false.
                            cloudSyncCompleted = true
                        } catch (e: Exception) {
                            // Failure is recorded as FAILED and not rethrown; cloudSyncTask is
                            // already set, so the download phase still runs over task.items.
                            Log.e(TAG, "Cloud sync failed", e)
                            cloudStateDao.updateStatus(SyncStatus.FAILED, "cloud")
                        }
                    }
                    qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_cloud_sync_end")
                    qpl?.markerPoint(SYNC_MARKER_ID, "cloud_sync_end")
                }

                // setPackage limits delivery to this app's own receivers; the broadcast fires once
                // both sync phases are done, before thumbnails are made.
                applicationContext.sendBroadcast(
                    Intent("com.lorletix.hzosgallery.SYNC_COMPLETED").setPackage(applicationContext.packageName)
                )

                // Blocks until sanitizeMedia finishes; an exception from it comes back wrapped in
                // ExecutionException and reaches the outer catch.
                val sanitizedCount = future.get()
                executor.shutdown()

                qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_thumbnail_generation_start")
                qpl?.markerPoint(SYNC_MARKER_ID, "thumbnail_generation_start")

                // On a full run this is every hashed local item; on an incremental run only newly
                // added items.
                val mediaByHash = localSyncTask.mediaByHash
                // The tracker is sized to the item count so its progress reports have a total to
                // measure against.
                val localTracker = ThumbnailProgressTracker(mediaByHash.size)
                // Progress is reported every 1000 ms after an initial 1000 ms delay while the loop
                // below runs.
                localTracker.progressFuture = localTracker.scheduler.scheduleWithFixedDelay(
                    ThumbnailProgressTask(localTracker), 1000L, 1000L, TimeUnit.MILLISECONDS
                )
                var staticCount = 0
                for ((hash, item) in mediaByHash) {
                    val isVideo = item.type == MediaType.VIDEO
                    val typeName = if (isVideo) "VIDEO" else "IMAGE"
                    // Integer division: 3,500,000 bytes gives 3417 KB.
                    val sizeKb = item.sizeBytes / 1024L
                    val startedAt = System.currentTimeMillis()
                    try {
                        val path = item.path
                        // Items without a path are neither processed nor skipped, so they appear
                        // in no tracker count.
                        if (path != null) {
                            var capturedAt = item.dateTaken
                            // A dateTaken of 0 is treated as missing and replaced by the item's
                            // fallback timestamp.
                            if (capturedAt == 0L) {
                                capturedAt = item.fallbackTimestamp()
                            }
                            val width = item.width()
                            val height = item.height()
                            val result = ThumbnailGenerator.generate(
                                localSyncTask.context,
                                localSyncTask.cacheDirectories,
                                localSyncTask.database,
                                path,
                                hash,
                                item.contentUri(),
                                width,
                                height,
                                capturedAt,
                                isVideo
                            )
                            val elapsedMs = System.currentTimeMillis() - startedAt
                            // SKIPPED only bumps skippedCount and records no timing; STATIC,
                            // GENERATED and FAILED each record a timing under their own label and
                            // count as processed.
                            when (result) {
                                ThumbnailResult.SKIPPED -> localTracker.skippedCount++
                                ThumbnailResult.STATIC -> {
                                    localTracker.record(sizeKb, typeName, elapsedMs, "local/static")
                                    localTracker.processedCount++
                                    staticCount++
                                }
                                ThumbnailResult.GENERATED -> {
                                    localTracker.record(sizeKb, typeName, elapsedMs, "local")
                                    localTracker.processedCount++
                                }
                                ThumbnailResult.FAILED -> {
                                    localTracker.record(sizeKb, typeName, elapsedMs, "local/FAILED")
                                    localTracker.processedCount++
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception still counts the item as processed under "local/EXCEPTION",
                        // then marks its thumbnail failed.
                        Log.e(TAG, "Error generating thumbnail for hash: $hash", e)
                        localTracker.record(sizeKb, typeName, System.currentTimeMillis() - startedAt, "local/EXCEPTION")
                        localTracker.processedCount++
                        try {
                            // Marking failed has its own try so a database error here does not end
                            // the loop.
                            localSyncTask.thumbnailDao.markFailed(hash)
                        } catch (e2: Exception) {
                            Log.e(TAG, "Failed to mark thumbnail as FAILED", e2)
                        }
                    }
                }
                // finish yields the summary; the custom "Static" line is added to its log.
                val localSummary = localTracker.finish()
                val localTotal = localSummary.total
                localTracker.logSummary(mapOf("Static" to "$staticCount (4K placeholders)"))
                val localLogger = localSyncTask.logger
                if (localLogger != null) {
                    localLogger.record(
                        EventSource.GALLERY_SCRUBBING,
                        EventCategory.SYNC,
                        "LOCAL_THUMBNAILS_GENERATED",
                        null,
                        null,
                        localSummary.toMap() + mapOf("static_count" to staticCount.toString())
                    )
                }
                // Example: a total of 100 with 7 failures gives 93 local thumbnails generated.
                val localThumbnailsGenerated = localTotal - localSummary.failedCount

                qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_thumbnail_generation_end")
                qpl?.markerPoint(SYNC_MARKER_ID, "thumbnail_generation_end")
                qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_thumbnail_download_start")
                qpl?.markerPoint(SYNC_MARKER_ID, "thumbnail_download_start")

                // Evaluates to 0 when the cloud sync was skipped for lack of a token.
                val cloudThumbnailsDownloaded = if (cloudSyncTask != null) {
                    val cloudItems = cloudSyncTask.items
                    val cloudTracker = ThumbnailProgressTracker(cloudItems.size)
                    cloudTracker.progressFuture = cloudTracker.scheduler.scheduleWithFixedDelay(
                        ThumbnailProgressTask(cloudTracker), 1000L, 1000L, TimeUnit.MILLISECONDS
                    )
                    var upgradedCount = 0
                    for (item in cloudItems) {
                        // Items with a videoUrl are labelled VIDEO for the tracker; all others
                        // IMAGE.
                        val typeName = if (item.videoUrl != null) "VIDEO" else "IMAGE"
                        // A missing size counts as 0 KB.
                        val sizeKb = (item.sizeBytes?.toLong() ?: 0L) / 1024L
                        val startedAt = System.currentTimeMillis()
                        try {
                            val key = item.key
                            val thumbnailUrl = item.thumbnailUrl
                            // Items without a thumbnail URL are left uncounted, like local items
                            // without a path.
                            if (thumbnailUrl != null) {
                                val thumbnailDao = cloudSyncTask.thumbnailDao
                                val existing = thumbnailDao.get(key)
                                // A READY row means a thumbnail is already on disk, so only static
                                // placeholders are downloaded again.
                                if (existing != null && existing.status == "READY") {
                                    // Static placeholders are replaced by the CDN thumbnail.
                                    if (existing.isStatic) {
                                        val path = ThumbnailFiles.getThumbnailPath(cloudSyncTask.context, key)
                                        // On a failed download or no path, the placeholder is kept
                                        // and the item is not counted; continue skips the normal
                                        // download below.
                                        if (path != null && CloudSyncTask.downloadThumbnail(thumbnailUrl, path)) {
                                            // Both the thumbnail row and the media row point at
                                            // the downloaded file.
                                            thumbnailDao.updateThumbnailPath(key, path, System.currentTimeMillis())
                                            thumbnailDao.updateMediaThumbnail(key, path, System.currentTimeMillis())
                                            cloudTracker.record(
                                                sizeKb,
                                                typeName,
                                                System.currentTimeMillis() - startedAt,
                                                "remote/upgrade"
                                            )
                                            cloudTracker.processedCount++
                                            upgradedCount++
                                        }
                                        continue
                                    }
                                    // A non-static READY thumbnail is reused: the media row is
                                    // pointed at its path and the item counts as skipped.
                                    val existingPath = existing.path
                                    if (existingPath != null) {
                                        thumbnailDao.updateMediaThumbnail(key, existingPath, System.currentTimeMillis())
                                    }
                                    cloudTracker.skippedCount++
                                    continue
                                }
                                // Items with no row or a non-READY row are downloaded to the path
                                // for their key.
                                val path = ThumbnailFiles.getThumbnailPath(cloudSyncTask.context, key)
                                if (path != null) {
                                    val downloaded = CloudSyncTask.downloadThumbnail(thumbnailUrl, path)
                                    val elapsedMs = System.currentTimeMillis() - startedAt
                                    if (downloaded) {
                                        // The new row is stored as READY and not static, so later
                                        // runs reuse it through the branch at 499.
                                        thumbnailDao.insert(
                                            MediaThumbnail(key, path, "READY", 0, System.currentTimeMillis(), false)
                                        )
                                        thumbnailDao.updateMediaThumbnail(key, path, System.currentTimeMillis())
                                        cloudTracker.record(sizeKb, typeName, elapsedMs, "remote")
                                    } else {
                                        // A failed download marks the key failed and still counts
                                        // as processed.
                                        thumbnailDao.markFailed(key)
                                        cloudTracker.record(sizeKb, typeName, elapsedMs, "remote/FAILED")
                                    }
                                    cloudTracker.processedCount++
                                }
                            }
                        } catch (e: Exception) {
                            // key is read again because the one declared inside the try is out of
                            // scope here.
                            val key = item.key
                            Log.e(TAG, "Error downloading cloud thumbnail for: $key", e)
                            cloudTracker.record(
                                sizeKb,
                                typeName,
                                System.currentTimeMillis() - startedAt,
                                "remote/EXCEPTION"
                            )
                            cloudTracker.processedCount++
                            try {
                                cloudSyncTask.thumbnailDao.markFailed(key)
                            } catch (e2: Exception) {
                                Log.e(TAG, "Failed to mark thumbnail as FAILED", e2)
                            }
                        }
                    }
                    val cloudSummary = cloudTracker.finish()
                    val cloudTotal = cloudSummary.total
                    cloudTracker.logSummary(mapOf("Upgraded" to "$upgradedCount (static\u2192CDN)"))
                    val cloudLogger = cloudSyncTask.logger
                    if (cloudLogger != null) {
                        cloudLogger.record(
                            EventSource.GALLERY_SCRUBBING,
                            EventCategory.SYNC,
                            "CLOUD_THUMBNAILS_DOWNLOADED",
                            null,
                            null,
                            cloudSummary.toMap() + mapOf("upgraded_count" to upgradedCount.toString())
                        )
                    }
                    // Downloaded count is total minus failures, as for local at 457.
                    cloudTotal - cloudSummary.failedCount
                } else {
                    0
                }

                qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_thumbnail_download_end")
                qpl?.markerPoint(SYNC_MARKER_ID, "thumbnail_download_end")
                qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_thumbnail_maintenance_start")
                qpl?.markerPoint(SYNC_MARKER_ID, "thumbnail_maintenance_start")

                try {
                    val thumbnailDao = syncRunner.thumbnailDao
                    // Orphans are thumbnail rows the DAO reports as no longer matched; files are
                    // deleted first, then all their rows in one call.
                    val orphans = thumbnailDao.getOrphaned()
                    if (orphans.isNotEmpty()) {
                        for (thumbnail in orphans) {
                            val path = thumbnail.path
                            if (path != null) {
                                // The result of delete is not checked, so a file already gone does
                                // not stop the cleanup.
                                File(path).delete()
                            }
                        }
                        thumbnailDao.deleteByKeys(orphans.map { it.key })
                    }
                } catch (e: Exception) {
                    // Each maintenance step has its own try so one failing step does not block the
                    // others or fail the run.
                    Log.e(TAG, "Error during orphan thumbnail cleanup", e)
                }

                try {
                    val prefs = syncRunner.context.getSharedPreferences(
                        "gallery_thumbnail_cleanup_prefs",
                        Context.MODE_PRIVATE
                    )
                    // 0 means no earlier check has been stored.
                    val lastCheck = prefs.getLong("last_thumbnail_cleanup_check", 0L)
                    val now = System.currentTimeMillis()
                    // Stale thumbnails are checked at most once every 30 days.
                    if (lastCheck <= 0L || now - lastCheck >= 2592000000L) {
                        // Example: a check stored at day 0 and a run at day 31 gives 31 days, at
                        // least the 2592000000 ms (30 days) gate, so the cleanup runs.
                        val thumbnailDao = syncRunner.thumbnailDao
                        // The expiry clears are passed the previous check time and are skipped on
                        // the first check, when none exists.
                        if (lastCheck > 0L) {
                            thumbnailDao.clearExpiredEntries(lastCheck)
                            thumbnailDao.clearExpiredFailures(lastCheck)
                        }
                        val stale = thumbnailDao.getStale()
                        for (thumbnail in stale) {
                            // Each stale thumbnail has its own try, so one failed delete does not
                            // stop the rest.
                            try {
                                val path = thumbnail.path
                                if (path != null) {
                                    File(path).delete()
                                }
                                val key = thumbnail.key
                                thumbnailDao.delete(key)
                                // Passing null clears the media row's thumbnail path so it no
                                // longer points at the deleted file.
                                thumbnailDao.updateMediaThumbnail(key, null, System.currentTimeMillis())
                            } catch (e: Exception) {
                                Log.e(TAG, "Error deleting stale thumbnail: ${thumbnail.key}", e)
                            }
                        }
                        // The check time is stored only after the loop, so an exception before
                        // this point leaves the old time and the next run checks again.
                        prefs.edit().putLong("last_thumbnail_cleanup_check", now).apply()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error during stale thumbnail cleanup", e)
                }

                try {
                    val legacyDir = File(ThumbnailFiles.getLegacyThumbnailDir(syncRunner.context))
                    if (legacyDir.exists()) {
                        // Only regular files are deleted; subdirectories stay, and a null listing
                        // deletes nothing.
                        legacyDir.listFiles(FileFilter { it.isFile })?.forEach { it.delete() }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error during legacy thumbnail cleanup", e)
                }

                qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_thumbnail_maintenance_end")
                qpl?.markerPoint(SYNC_MARKER_ID, "thumbnail_maintenance_end")

                // The total counts every stored media item, not just this run's changes.
                val totalItems = database.mediaItemDao().count()
                // qpl is checked once so these calls can use it directly.
                if (qpl != null) {
                    val totalItemsText = totalItems.toString()
                    qpl.markerAnnotate(SCRUBBING_MARKER_ID, "scrubbing_total_items", totalItemsText)
                    qpl.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_sync_end")
                    qpl.markerAnnotate(SYNC_MARKER_ID, "total_items", totalItemsText)
                    qpl.markerAnnotate(SYNC_MARKER_ID, "local_thumbnails_generated", localThumbnailsGenerated.toString())
                    qpl.markerAnnotate(SYNC_MARKER_ID, "cloud_thumbnails_downloaded", cloudThumbnailsDownloaded.toString())
                    qpl.markerAnnotate(SYNC_MARKER_ID, "sanitized_count", sanitizedCount.toString())
                    // The success path ends the sync marker with 2; the failure path at 672 uses
                    // 3.
                    qpl.markerEnd(SYNC_MARKER_ID, 2.toShort())
                }

                val syncDuration = SystemClock.elapsedRealtime() - syncStartTime
                // Success is logged under the same event name as failure at 675;
                // cloud_sync_skipped is true when no cloud task was created.
                analyticsLogger?.record(
                    EventSource.GALLERY_SCRUBBING,
                    EventCategory.SYNC,
                    "SCRUBBING_SYNC_COMPLETED",
                    null,
                    null,
                    mapOf(
                        "sync_type" to effectiveSyncType,
                        "sync_duration_ms" to syncDuration.toString(),
                        "total_items" to totalItems.toString(),
                        "local_thumbnails_generated" to localThumbnailsGenerated.toString(),
                        "cloud_thumbnails_downloaded" to cloudThumbnailsDownloaded.toString(),
                        "sanitized_count" to sanitizedCount.toString(),
                        "cloud_sync_skipped" to (cloudSyncTask == null).toString()
                    )
                )

                // The completion flag is written only after a full run whose cloud sync
                // completed. A full run with no token, or whose cloud sync failed, leaves the flag
                // unset, so later incremental requests keep running as full.
                if (isFull && cloudSyncCompleted) {
                    // apply writes asynchronously; the timestamp is wall-clock time, unlike the
                    // elapsedRealtime duration above.
                    applicationContext.getSharedPreferences("gallery_scrubbing_prefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("full_sync_completed", true)
                        .putLong("last_full_sync_timestamp", System.currentTimeMillis())
                        .apply()
                }

                return@withContext Result.success()
            } catch (e: Exception) {
                // Reached by the rethrown incremental local failure, a sanitizer failure from 376,
                // a failure in the cloud fetch started at 107, and any other exception outside the
                // inner try blocks.
                Log.e(TAG, "$effectiveSyncType sync failed (attempt: $runAttemptCount)", e)
                qpl?.markerAnnotate(SCRUBBING_MARKER_ID, "scrubbing_error", e.message ?: "unknown")
                qpl?.markerPoint(SCRUBBING_MARKER_ID, "scrubbing_sync_end")
                qpl?.markerAnnotate(SYNC_MARKER_ID, "error", e.message ?: "unknown")
                qpl?.markerEnd(SYNC_MARKER_ID, 3.toShort())

                val syncDuration = SystemClock.elapsedRealtime() - syncStartTime
                analyticsLogger?.recordFailure(
                    EventSource.GALLERY_SCRUBBING,
                    EventCategory.SYNC,
                    "SCRUBBING_SYNC_COMPLETED",
                    e.message,
                    null,
                    null,
                    mapOf(
                        "sync_type" to effectiveSyncType,
                        "sync_duration_ms" to syncDuration.toString(),
                        "attempt" to runAttemptCount.toString()
                    )
                )

                // runAttemptCount starts at 0, so attempts 0, 1 and 2 request a retry and the
                // fourth run, at count 3, fails for good.
                if (runAttemptCount < 3) {
                    return@withContext Result.retry()
                } else {
                    Log.e(TAG, "Max retries reached, marking as failure", e)
                    return@withContext Result.failure()
                }
            }
        }

        // Reached only when the gatekeeper is missing or disabled; reporting success means
        // WorkManager does not retry.
        return@withContext Result.success()
    }

    private companion object {
        /**
         * Tag for every log line written by this worker.
         */
        const val TAG = "GalleryScrubbing"

        // QPL marker ids
        const val SCRUBBING_MARKER_ID = 842465281
        /**
         * SYNC_MARKER_ID is started at 86 and ended at 635 or 672, while SCRUBBING_MARKER_ID only
         * gets points and annotations and is never started or ended in this class.
         */
        const val SYNC_MARKER_ID = 147796342
    }
}
