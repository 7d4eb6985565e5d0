package X;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;

/** A dispatcher on an executor of the caller's, which close shuts down. */
public final class ScheduledDispatcher extends app.core.ExecutorDispatcher implements java.io.Closeable {
    public ScheduledDispatcher(Executor executor) {
        super(executor, String.valueOf(executor));
    }

    @Override
    public void close() {
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }
}
