/*
 * Runs a task after a delay. The shared executor's main-thread handler waits, and then a
 * DispatcherExecutorTask hands the task to the dispatcher's executor.
 */
package app.core;

public final class DelayedExecutor {

    public DelayedExecutor() {}

    public final void postDelayed(Runnable task, long delayMillis) {
        CoroutineDispatcherExecutor executor = CoroutineDispatcherExecutor.sInstance;
        // The shared executor is built on first use around IoContext, stored in sInstance, and
        // reused by later calls.
        if (executor == null) {
            DispatcherHolder defaultDispatcher = DispatcherDefaults.DEFAULT;
            IoContext ioContext = IoContext.INSTANCE;
            executor = new CoroutineDispatcherExecutor(ioContext);
            CoroutineDispatcherExecutor.sInstance = executor;
        }
        executor.handler.postDelayed(new DispatcherExecutorTask(executor, task), delayMillis);
    }

    public DelayedExecutor(int i) {}
}
