package app.core;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs the config client's tasks after a delay, one at a time, on one background thread. */
public final class FetchScheduler {
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "DeviceConfigClient");
        thread.setDaemon(true);
        return thread;
    });
    public final TaskBatcher batcher;

    public FetchScheduler(ConfigProvider provider) {
        this.batcher = new TaskBatcher(provider);
    }

    public final void schedule(Runnable task, long delayMs) {
        executor.schedule(task, Math.max(0L, delayMs), TimeUnit.MILLISECONDS);
    }
}
