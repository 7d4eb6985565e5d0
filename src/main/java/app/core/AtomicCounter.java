package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Shared atomic state; cache holds the values that CompatUtils.throwableFromMap looks up.
 */
public class AtomicCounter<T> {
    public static final Map<Object, Object> cache = new ConcurrentHashMap<>();
    public static final AtomicReferenceFieldUpdater<AtomicCounter, Object> updater =
            AtomicReferenceFieldUpdater.newUpdater(AtomicCounter.class, Object.class, "value");
    public static final AtomicIntegerFieldUpdater<AtomicCounter> COUNTER_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(AtomicCounter.class, "signals");

    public final int id;
    public volatile Object value;
    /** How many times signal was called. */
    public volatile int signals;

    public AtomicCounter(int id) {
        this.id = id;
    }

    public void signal() {
        COUNTER_UPDATER.incrementAndGet(this);
    }
}
