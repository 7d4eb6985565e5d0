/*
 * Pairs a clock with a reentrant lock that guards a quick event. acquireFor takes the holder
 * stored on the event and returns it already locked, so the caller must later call unlock on that
 * same holder from the same thread.
 */
package app.core;

import com.facebook.common.time.AwakeTimeSinceBootClock;
import com.facebook.quicklog.QuickEventImpl;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedEventHolder {
    public final AwakeTimeSinceBootClock clock;
    public final ReentrantLock lock;

    public LockedEventHolder(AwakeTimeSinceBootClock clock) {
        this.clock = clock;
        this.lock = new ReentrantLock();
    }

    /**
     * The event's holder field must be non-null, or this throws NullPointerException before any
     * lock is taken.
     */
    public static LockedEventHolder acquireFor(QuickEventImpl quickEventImpl) {
        LockedEventHolder holder = quickEventImpl.A0R;
        holder.lock();
        return holder;
    }

    public final void lock() {
        try {
            lock.lock();
        } finally {
        }
    }

    /**
     * ReentrantLock throws IllegalMonitorStateException if the calling thread does not hold the
     * lock.
     */
    public final void unlock() {
        try {
            lock.unlock();
        } finally {
        }
    }
}
