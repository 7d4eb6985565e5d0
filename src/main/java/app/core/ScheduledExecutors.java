/*
 * Builds a scheduled executor from a Callable and turns every failure into an unchecked exception.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ScheduledExecutors {
    public static ScheduledExecutorService createScheduledExecutor(Callable creator) {
        try {
            ScheduledExecutorService executor = (ScheduledExecutorService) creator.call();
            // A null executor fails here inside the try, so the same catch wraps it like any
            // failure from the creator.
            Preconditions2.checkNotNull(executor);
            return executor;
        } catch (Exception ex) {
            throw ObjectFactories.wrapInRuntime(ex);
        }
    }
}
