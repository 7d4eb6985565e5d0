package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work that can be cancelled: once cancelled, its results are no longer delivered.
 */
public class CancellationFlag {
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public final void cancel() {
        cancelled.set(true);
    }
}
