/*
 * Shared bookkeeping for fetches. It holds a state code, counters, listeners, a lock object,
 * queued tasks and a flush task.
 */
package app.core;

import java.util.ArrayList;

public final class FetchState {
    public Integer state = FetchStatus.INITIAL;
    public int activeCount = 0;
    public int pendingCount = 0;
    public final ArrayList<FetchListener> listeners = CompatUtils.newArrayList();
    public final Object lock = CompatUtils.newObject();
    public final ArrayList<Runnable> pendingTasks = CompatUtils.newArrayList();
    /**
     * Fields initialize in declaration order, so every other field is already set when FlushTask
     * receives this.
     */
    public final FlushTask flushTask = new FlushTask(this);
}
