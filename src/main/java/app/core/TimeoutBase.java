package app.core;

/**
 * A coroutine that runs a block inside a suspending call (withContext, withTimeout): its failure
 * goes back to the caller, who is resumed with the result once the block and its children end.
 */
public class TimeoutBase<T> extends BaseCoroutine<T> {
    public final Continuation2 uCont;
    private boolean decided;
    private boolean suspended;

    public TimeoutBase(Continuation2 uCont, CoroutineContextHolder context) {
        super(context, true, true);
        this.uCont = uCont;
    }

    @Override
    protected final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    protected final void afterCompletion(Object state) {
        synchronized (this) {
            decided = true;
            if (!suspended) {
                return;
            }
        }
        FlowFactory.intercepted(uCont).resumeWith(state);
    }

    /** The result for the caller now, or the suspension marker when the block is still running. */
    public final Object getResult() {
        synchronized (this) {
            if (!decided) {
                decided = true;
                suspended = true;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return getCompleted();
    }

    /** Runs block on the calling thread up to its first suspension, then returns getResult. */
    public final Object startUndispatched(Function2 block) {
        X.CoroutineStart.UNDISPATCHED.invoke(block, this, this);
        return getResult();
    }
}
