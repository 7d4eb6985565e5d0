package app.core;

import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;

import java.util.function.Consumer;

/**
 * Runs work on the host's React instance, the result of the task it follows. Without an instance
 * the work is dropped and the host's log says so.
 */
public final class BackgroundTask2 implements HostTask.Continuation<ReactInstance, Void> {
    public final ReactHostImpl host;
    public final Consumer<ReactInstance> work;
    public final String callerName;
    public final int kind;

    public BackgroundTask2(ReactHostImpl host, Consumer<ReactInstance> work, String callerName, int kind) {
        this.host = host;
        this.work = work;
        this.callerName = callerName;
        this.kind = kind;
    }

    @Override
    public Void then(HostTask<ReactInstance> task) {
        ReactInstance instance = task.getResult();
        if (instance == null) {
            host.stateTracker.record(callerName, "Execute: reactInstance is null. Dropping work.");
        } else {
            host.stateTracker.record(callerName, "Execute");
            work.accept(instance);
        }
        return null;
    }
}
