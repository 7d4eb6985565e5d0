package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The values an owner keeps, with the observer it puts on them, so that all can be removed when
 * the owner is released; also counts pending updates to flush.
 */
public final class DataStorage {
    public final StorageOwner owner;
    public final StorageConfig scope;
    public final Map<AnimatedValue, Object> observers = new ConcurrentHashMap<>();
    public final Map<AnimatedValue, Integer> pending = new ConcurrentHashMap<>();
    public final AtomicBoolean disposed = new AtomicBoolean();
    public final AtomicBoolean flushLock = new AtomicBoolean();
    public Function1 observer;
    public boolean enabled = true;

    public DataStorage(StorageOwner owner, StorageConfig scope) {
        this.owner = owner;
        this.scope = scope;
    }

    /** Keeps the value's current state for the owner, unless the storage is disposed. */
    public final void persist(AnimatedValue value) {
        synchronized (disposed) {
            if (!disposed.get() && enabled && value.value != null) {
                observers.put(value, value.value);
            }
        }
    }

    public static void flushAll(DataStorage storage) {
        for (Map.Entry<AnimatedValue, Integer> entry : storage.pending.entrySet()) {
            if (entry.getValue() > 0) {
                entry.setValue(0);
                storage.persist(entry.getKey());
            }
        }
    }
}
