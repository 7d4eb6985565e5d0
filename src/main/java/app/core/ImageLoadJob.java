/*
 * Job element contract stored under JobKey.INSTANCE. It covers cancellation with a cause
 * (ScopeUtils passes null), the resulting exception, and an active flag.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface ImageLoadJob extends JobElement {
    JobKey Key = JobKey.INSTANCE;

    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    boolean isActive();
}
