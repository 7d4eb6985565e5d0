package core;

import java.util.concurrent.atomic.AtomicInteger;

/** The state of one awaitAll over deferreds: how many of them have not completed yet. */
public final class AwaitAll<T> {
    public final DeferredResult[] deferreds;
    public final AtomicInteger notCompletedCount;

    public AwaitAll(DeferredResult[] deferreds) {
        this.deferreds = deferreds;
        this.notCompletedCount = new AtomicInteger(deferreds.length);
    }
}
