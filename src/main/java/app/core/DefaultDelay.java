package app.core;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The Delay of dispatchers that have none: one daemon timer thread. */
public final class DefaultDelay implements Delay {
    public static final DefaultDelay INSTANCE = new DefaultDelay();

    private final ScheduledThreadPoolExecutor timer = new ScheduledThreadPoolExecutor(1, task -> {
        Thread thread = new Thread(task, "kotlinx.coroutines.DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private DefaultDelay() {
        timer.setRemoveOnCancelPolicy(true);
    }

    @Override
    public void scheduleResume(CancellableContinuationImpl continuation, long timeMillis) {
        ScheduledFuture<?> future = timer.schedule(() -> continuation.resume(Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
        continuation.invokeOnCancellation(cause -> future.cancel(false));
    }

    @Override
    public X.DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContextHolder context) {
        ScheduledFuture<?> future = timer.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
        return () -> future.cancel(false);
    }
}
