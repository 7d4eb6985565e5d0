package app.core;

/**
 * A coroutine: a job that is also the completion of its body and the scope the body runs in.
 * Its context is the parent context plus itself; the body's result completes the job.
 */
public abstract class BaseCoroutine<T> extends CoroutineJobLink
        implements X._0IX<T>, X.Continuation2<T>, core.SuspendContinuation<T>, TaskContinuation<T>, Continuation<T> {
    public final CoroutineContextHolder context;

    public BaseCoroutine(CoroutineContextHolder parentContext, boolean initParentJob, boolean active) {
        super(active);
        if (initParentJob) {
            initParentJob(parentContext.get(ImageLoadJob.Key));
        }
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContextHolder getContext() {
        return context;
    }

    @Override
    public final CoroutineContextHolder getCoroutineContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        makeCompleting(result);
    }

    /** Starts block with receiver in the way start says, reporting to this coroutine. */
    public final void start(X.CoroutineStart start, Object receiver, Function2 block) {
        start.invoke(block, receiver, this);
    }
}
