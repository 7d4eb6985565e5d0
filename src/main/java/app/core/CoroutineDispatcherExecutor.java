/*
 * Adapts a dispatcher to a plain Executor and also carries a main-thread Handler. Callers can time
 * work on the main looper and then have it run on the dispatcher. DelayedExecutor fills the static
 * sInstance lazily and shares it after that.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CoroutineDispatcherExecutor implements Executor {

    /**
     * Main-looper handler that DelayedExecutor posts timed wrappers to; the wrapped task then goes
     * to executor.
     */
    public final Handler handler = BooleanUtils.createMainHandler();
    public final Executor executor;
    public static CoroutineDispatcherExecutor sAltInstance;
    public static CoroutineDispatcherExecutor sInstance;

    public CoroutineDispatcherExecutor(DispatcherHolder dispatcher) {
        ExecutorDispatcher executorDispatcher;
        Executor dispatcherExecutor;
        // Use the dispatcher's own executor when it has one, otherwise wrap the dispatcher.
        if (!(dispatcher instanceof ExecutorDispatcher) || (executorDispatcher = (ExecutorDispatcher) dispatcher) == null || (dispatcherExecutor = executorDispatcher.getExecutor()) == null) {
            dispatcherExecutor = new DefaultExecutor(dispatcher);
        }
        this.executor = dispatcherExecutor;
    }

    @Override
    public final void execute(Runnable task) {
        this.executor.execute(task);
    }
}
