package app.core;

public final class ScopedCoroutine extends AbstractCoroutine {
    public final Continuation2<Unit> coroutine;

    public ScopedCoroutine(CoroutineContextHolder ctx, Function2<? super Continuation, ? super Continuation2<? super Unit>, ? extends Object> i) {
        super(ctx, false);
        // The block is wrapped here but not started or intercepted.
        this.coroutine = FlowFactory.createCoroutineUnintercepted(this, this, i);
    }

    /** A LAZY coroutine's block runs when the job is first started, joined or awaited. */
    @Override
    protected void onStart() {
        ContinuationUtils.resumeWith(Unit.INSTANCE, FlowFactory.intercepted(coroutine));
    }
}
