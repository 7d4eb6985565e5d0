/*
 * Runnable that is posted to the main-thread handler. When it fires, it forwards its task to the
 * executor of the owning CoroutineDispatcherExecutor, so the delay elapses on the main looper but
 * the work runs on the dispatcher.
 */
package app.core;

public final class DispatcherExecutorTask implements Runnable {
    public static final String __redex_internal_original_name = "CoroutineDispatcherExecutor$$ExternalSyntheticLambda0";
    public final CoroutineDispatcherExecutor dispatcher;
    public final Runnable task;

    public DispatcherExecutorTask(CoroutineDispatcherExecutor dispatcher, Runnable task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        CoroutineDispatcherExecutor target = this.dispatcher;
        target.executor.execute(this.task);
    }
}
