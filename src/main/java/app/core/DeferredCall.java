package app.core;

/** A value that block computes in context; block starts when the call is first started or awaited. */
public final class DeferredCall<T> extends core.DeferredTask<T> {
    public final Object block;

    public DeferredCall(CoroutineContextHolder context, Object block) {
        super(context, false);
        this.block = block;
    }

    @Override
    protected void onStart() {
        CoroutineStarter.startCoroutine(this, this, (Function2) block);
    }
}
