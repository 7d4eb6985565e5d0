package app.core;

import java.util.ArrayList;
import java.util.List;

/** Runs, in one go, the tasks queued while it was scheduled; scheduled is cleared as it starts. */
public final class TaskBatcher implements Runnable {
    public final Object lock = new Object();
    public final List<Runnable> tasks = new ArrayList<>();
    public final ConfigProvider provider;
    public boolean scheduled;

    public TaskBatcher(ConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        List<Runnable> batch;
        synchronized (lock) {
            batch = new ArrayList<>(tasks);
            tasks.clear();
            scheduled = false;
        }
        for (Runnable task : batch) {
            task.run();
        }
    }
}
