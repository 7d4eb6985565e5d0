package app.core;

import java.util.concurrent.Executor;

/** A dispatcher that runs each resume on its executor. */
public class ExecutorDispatcher extends TaskDispatcher {
    public final Executor executor;
    public final String name;

    public ExecutorDispatcher(Executor executor, String name) {
        this.executor = executor;
        this.name = name;
    }

    public Executor getExecutor() {
        return executor;
    }

    @Override
    public void dispatch(CoroutineContextHolder context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public String toString() {
        return name;
    }
}
