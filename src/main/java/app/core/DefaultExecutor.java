package app.core;

import java.util.concurrent.Executor;

/** Runs each task through a dispatcher that has no executor of its own. */
public final class DefaultExecutor implements Executor {
    public final DispatcherHolder dispatcher;

    public DefaultExecutor(DispatcherHolder dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(Runnable task) {
        dispatcher.dispatch(EmptyContext.INSTANCE, task);
    }
}
