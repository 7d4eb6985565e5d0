package app.core;

import androidx.room.TriggerBasedInvalidationTracker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** A map that readers snapshot under its lock. */
public final class InvalidationHolder {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map map = new LinkedHashMap();
    /** The trigger tracker that syncs the observed tables, and the database it watches. */
    public TriggerBasedInvalidationTracker tracker;
    public WorkerStatus status;
}
