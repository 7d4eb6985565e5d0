/*
 * Pairs an executor with a deque of pending runnables, and the deque starts empty.
 */
package app.core;

import java.util.Deque;
import java.util.concurrent.Executor;

public final class TaskQueue {
    public final Deque<Runnable> pending;
    public final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
        this.pending = ObjectFactories.newArrayDeque();
    }
}
