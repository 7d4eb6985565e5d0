package app.core;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A job whose value can be awaited: the Deferred of async. */
public abstract class CoroutineJobLink extends core.JobBase implements core.DeferredResult {
    public static final AtomicReferenceFieldUpdater<X.JobCore, Object> updater =
            AtomicReferenceFieldUpdater.newUpdater(X.JobCore.class, Object.class, "state");
    public static final Map<Object, Object> cache = Collections.synchronizedMap(new WeakHashMap<>());

    public CoroutineJobLink(boolean active) {
        super(active);
    }

    @Override
    public final Object await(Continuation2 continuation) {
        return awaitInternal(continuation);
    }
}
