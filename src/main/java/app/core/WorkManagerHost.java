package app.core;

import android.content.Context;
import android.util.Log;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app's background work in this process, one request at a time on a background thread.
 * Work is unique by name; each request's worker is made from its class name, and runs again
 * with a raised attempt count while it asks to retry. Periodic work runs again after its
 * interval until it is cancelled.
 */
public final class WorkManagerHost {
    /** Unique-work policies, by their codes: replace the pending work, or keep it. */
    public static final int REPLACE = 0;
    public static final int KEEP = 1;

    private static WorkManagerHost instance;

    public final Context context;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /** The requests enqueued under each unique name, and the futures that run them. */
    public final Map<String, List<UuidScopedRequest>> uniqueWork = new LinkedHashMap<>();
    public final Map<UUID, Future<?>> futures = new ConcurrentHashMap<>();
    /** The last result of each request. */
    public final Map<UUID, Result> results = new ConcurrentHashMap<>();

    private WorkManagerHost(Context context) {
        this.context = context;
    }

    public static synchronized WorkManagerHost get(Context context) {
        if (instance == null) {
            instance = new WorkManagerHost(context.getApplicationContext());
        }
        return instance;
    }

    public final synchronized void enqueueUniqueWork(String name, Integer policy, List<UuidScopedRequest> requests) {
        List<UuidScopedRequest> existing = uniqueWork.get(name);
        boolean pending = false;
        if (existing != null) {
            for (UuidScopedRequest request : existing) {
                pending |= !futures.get(request.id).isDone();
            }
        }
        if (pending && policy == KEEP) {
            return;
        }
        if (policy == REPLACE) {
            cancelUniqueWork(name);
        }
        List<UuidScopedRequest> list = uniqueWork.computeIfAbsent(name, key -> new ArrayList<>());
        for (UuidScopedRequest request : requests) {
            list.add(request);
            long interval = request.spec.intervalMillis;
            futures.put(request.id, interval > 0
                    ? executor.scheduleWithFixedDelay(() -> run(request), 0L, interval, TimeUnit.MILLISECONDS)
                    : executor.submit(() -> run(request)));
        }
    }

    public final synchronized void cancelUniqueWork(String name) {
        List<UuidScopedRequest> requests = uniqueWork.remove(name);
        if (requests != null) {
            for (UuidScopedRequest request : requests) {
                futures.get(request.id).cancel(false);
            }
        }
    }

    private void run(UuidScopedRequest request) {
        Result result;
        int attempt = 0;
        do {
            result = runOnce(request, attempt++);
            results.put(request.id, result);
        } while (result instanceof RetryWorkerResult);
    }

    private Result runOnce(UuidScopedRequest request, int attempt) {
        try {
            CoroutineWorker worker = (CoroutineWorker) Class.forName(request.spec.workerClassName)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.spec.input, attempt));
            CompletableFuture<Object> resumed = new CompletableFuture<>();
            Object value = worker.A05(new X._0IX<Object>() {
                @Override
                public CoroutineContextHolder getContext() {
                    return EmptyContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                    resumed.complete(result);
                }
            });
            if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                value = resumed.get();
                FailureChecker.throwOnFailure(value);
            }
            return (Result) value;
        } catch (Exception e) {
            Log.e("WorkManagerHost", "Work " + request.spec.workerClassName + " failed", e);
            return new Failure();
        }
    }
}
