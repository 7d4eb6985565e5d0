/*
 * Boot and package-update receiver that turns the cross-platform delete worker on or off from a
 * config flag. When gallery scrubbing is enabled, it may then enqueue a one-off full scrub sync.
 * Config is initialised before any flag is read. Actions other than boot-completed and
 * package-replaced return early. The scrub decision uses the last-open timestamp, a full-sync
 * completion flag and the last-full-sync timestamp from the gallery_scrubbing_prefs store.
 */
package com.lorletix.hzosgallery;

import app.core.AppConstants;
import app.core.BaseReceiver;
import app.core.ConfigInitializer;
import app.core.ConfigProvider;
import app.core.Pair2;
import app.core.Preconditions2;
import app.core.TimeUtils;
import app.core.UuidScopedRequest;
import app.core.DeletionScheduler;
import app.core.WorkEnqueuer;
import app.core.WorkManagerHost;
import app.core.WorkerClass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.lorletix.hzosgallery.scrubbing.GalleryScrubSyncWorker;

import java.util.Collections;
import java.util.List;

public final class GalleryBootReceiver extends BaseReceiver {
    @Override
    public final void doReceive(Context context, Intent intent, PendingResult pendingResult) {
        Preconditions2.checkNotNull(context, intent);

        intent.getAction();

        ConfigInitializer configHolder = ConfigInitializer.INSTANCE;
        // Initialisation must happen before ConfigInitializer.provider is read below; if the
        // provider is still null, every flag is treated as false.
        configHolder.init(context);

        String action2 = intent.getAction();
        if (action2 == null) {
            return;
        }
        boolean deleteWorkerEnabled;
        String reason;
        // Boot and package replacement read the same flag and differ only in the reason string
        // passed to the scheduler.
        if (action2.equals("android.intent.action.BOOT_COMPLETED")) {
            ConfigProvider configProvider = ConfigInitializer.provider;
            deleteWorkerEnabled = configProvider != null
                    ? configProvider.getBoolean("vr_capture_media_sharing_2026:enable_cross_platform_delete_worker")
                    : false;
            reason = "boot";
        } else if (action2.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            ConfigProvider configProvider2 = ConfigInitializer.provider;
            deleteWorkerEnabled = configProvider2 != null
                    ? configProvider2.getBoolean("vr_capture_media_sharing_2026:enable_cross_platform_delete_worker")
                    : false;
            reason = "app_update";
        } else {
            return;
        }
        DeletionScheduler workScheduler = DeletionScheduler.INSTANCE;
        // With the flag on, the worker is run immediately and also scheduled; with it off, it is
        // unscheduled, using the same reason string either way.
        if (deleteWorkerEnabled) {
            workScheduler.runNow(context, reason);
            workScheduler.schedule(context, reason);
        } else {
            workScheduler.unschedule(context, reason);
        }

        // Gallery scrubbing: enqueue a full sync if the gallery was opened since the last
        // completed full sync and the cooldown has passed.
        ConfigProvider config = ConfigInitializer.provider;
        if (config != null && config.getBoolean("vr_capture_media_sharing_2026:enable_gallery_scrubbing")) {
            // Config is initialised again and the flag re-read before the scrub check; a null
            // provider at this point skips scrubbing entirely.
            configHolder.init(context);
            config = ConfigInitializer.provider;
            if (config != null ? config.getBoolean("vr_capture_media_sharing_2026:enable_gallery_scrubbing") : false) {
                SharedPreferences prefs = context.getSharedPreferences("gallery_scrubbing_prefs", 0);
                // A zero timestamp means no gallery open has been recorded, so nothing is
                // enqueued.
                long lastOpen = prefs.getLong("last_gallery_open_timestamp", 0L);
                long lastFullSyncTs;
                long timeSinceFullSync;
                if (lastOpen != 0) {
                    boolean fullSyncCompleted = prefs.getBoolean("full_sync_completed", false);
                    // Without a completed full sync, the cooldown check is skipped and a full sync
                    // is enqueued straight away.
                    if (fullSyncCompleted) {
                        lastFullSyncTs = prefs.getLong("last_full_sync_timestamp", 0L);
                        timeSinceFullSync = TimeUtils.millisSince(lastFullSyncTs);

                        // 604800000 ms = 7 days
                        if (lastOpen <= lastFullSyncTs || timeSinceFullSync < 604800000L) {
                            return;
                        }
                    }
                    try {
                        // Builds a request for the scrub worker whose input carries sync_type set
                        // to full.
                        UuidScopedRequest request = Pair2.buildWorkRequest(new WorkerClass(GalleryScrubSyncWorker.class),
                                new Pair2[]{Pair2.of("sync_type", "full")});
                        WorkManagerHost workManager = WorkManagerHost.get(context);
                        Integer policy = AppConstants.UNIQUE_WORK_POLICY;
                        List list = Collections.singletonList(request);
                        // The unique name gallery_scrub_sync_boot lets the shared policy decide
                        // how a repeated boot treats work already queued under that name.
                        new WorkEnqueuer(workManager, policy, "gallery_scrub_sync_boot", list).enqueue();
                        return;
                    } catch (Exception e) {
                        Log.e("GalleryWorkScheduler", "Failed to schedule boot full sync work", e);
                        return;
                    }
                }
            }
        }
    }
}
