package app.core;

/**
 * A job with no body, as made by Job(parent) or CompletableDeferred(): it completes when
 * cancelled or completed by hand, once its children have completed.
 */
public class EmptyCoroutineContext extends CoroutineJobLink {
    public EmptyCoroutineContext(ImageLoadJob parent) {
        super(true);
        initParentJob(parent);
    }

    @Override
    protected boolean onCancelComplete() {
        return true;
    }

    /** A failing child is handled here only when some job above this one handles it. */
    @Override
    protected boolean handlesException() {
        X.JobCore parent = parentHandle instanceof ChildHandle ? ((ChildHandle) parentHandle).parent : null;
        return parent != null && (!(parent instanceof EmptyCoroutineContext) || ((EmptyCoroutineContext) parent).handlesException());
    }

    /** Completes the job once its children have completed. */
    public final boolean complete() {
        return complete(Unit.INSTANCE);
    }

    /** Completes the job with value, which await then returns; false if it was no longer active. */
    public final boolean complete(Object value) {
        boolean active = isActive();
        makeCompleting(value);
        return active;
    }
}
