package app.core;

/** Completes its HostTask from outside: the producer side of a task. */
public final class HostTaskSource<T> {
    public final HostTask<T> task = new HostTask<>();

    public void setResult(T value) {
        if (!task.complete(value, null)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setError(Exception error) {
        if (!task.complete(null, error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
