package app.core;

/**
 * Runs the wrapped continuation only when the task before it succeeded; a failure passes on to
 * the next task unchanged (kind 3 is the host's on-success step).
 */
public final class TaskWrapper implements HostTask.Continuation<Object, Object> {
    public final HostTask.Continuation continuation;
    public final int kind;

    public TaskWrapper(HostTask.Continuation continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object then(HostTask<Object> task) throws Exception {
        if (task.isFaulted()) {
            throw task.getError();
        }
        return continuation.then(task);
    }
}
