package app.core;

import android.os.SystemClock;

/**
 * Base of the events that native views send to JavaScript: the surface and the view they come
 * from, and when they were made. A subclass that JavaScript receives by name gives that name.
 */
public abstract class GenericBase2<T extends GenericBase2<T>> {
    public final int surfaceId;
    public final int viewTag;
    public final long timestampMs;

    public GenericBase2(int surfaceId, int viewTag) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
        this.timestampMs = SystemClock.uptimeMillis();
    }

    /** The event's name, or null for one that is only read natively. */
    public String getEventName() {
        return null;
    }
}
