package app.core;

import java.util.concurrent.Executor;

/** A task of the config client that the client's scheduler runs; run does doWork. */
public abstract class FetchTaskBase implements Runnable {
    public final Executor executor;

    public FetchTaskBase(Executor executor) {
        this.executor = executor;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        doWork();
    }
}
