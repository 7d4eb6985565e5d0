package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.UUID;

/**
 * Schedules the cross-platform deletion worker: once a day, and once now; or cancels both. The
 * reason names what asked for it.
 */
public final class DeletionScheduler {
    public static final DeletionScheduler INSTANCE = new DeletionScheduler();
    public static final String WORKER = "com.lorletix.hzosgallery.GalleryMaintenanceWorker";
    public static final String PERIODIC_WORK = "gallery_deletion_periodic";
    public static final String ONE_TIME_WORK = "gallery_deletion_one_time";

    public final void schedule(Context context, String reason) {
        enqueue(context, PERIODIC_WORK, WorkManagerHost.KEEP, reason, 24L * 60 * 60 * 1000);
    }

    public final void runNow(Context context, String reason) {
        enqueue(context, ONE_TIME_WORK, WorkManagerHost.REPLACE, reason, 0L);
    }

    public final void unschedule(Context context, String reason) {
        WorkManagerHost workManager = WorkManagerHost.get(context);
        workManager.cancelUniqueWork(PERIODIC_WORK);
        workManager.cancelUniqueWork(ONE_TIME_WORK);
    }

    private static void enqueue(Context context, String name, int policy, String reason, long intervalMillis) {
        RequestSpec spec = new RequestSpec(WORKER, new WorkData(Collections.singletonMap("reason", reason)), intervalMillis);
        UuidScopedRequest request = new UuidScopedRequest(spec, Collections.singleton(WORKER), UUID.randomUUID());
        new WorkEnqueuer(WorkManagerHost.get(context), policy, name, Collections.singletonList(request)).enqueue();
    }
}
