/*
 * Runs each submitted command at once on the calling thread, so any exception it throws reaches
 * the caller of execute.
 */
package app.core;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final static DirectExecutor INSTANCE;

    public DirectExecutor() {
    }

    static {
        INSTANCE = new DirectExecutor();
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
