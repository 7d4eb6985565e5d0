package app.core;

/**
 * The coroutine dispatcher: a context element under the interceptor key that wraps each
 * continuation so its resumes run where dispatch sends them.
 */
public abstract class DispatcherHolder extends AbstractContextElement
        implements ContinuationInterceptor, DispatcherDefaults {

    public DispatcherHolder() {
        super(ContinuationInterceptor.Key);
    }

    public abstract void dispatch(CoroutineContextHolder context, Runnable block);

    public boolean isDispatchNeeded(CoroutineContextHolder context) {
        return true;
    }

    public Continuation2 interceptContinuation(Continuation2 continuation) {
        return new DispatchedContinuation(this, continuation);
    }

    /** Resumes its continuation through the dispatcher. */
    public static final class DispatchedContinuation
            implements X._0IX, X.Continuation2, core.SuspendContinuation {
        public final DispatcherHolder dispatcher;
        public final Continuation2 continuation;

        public DispatchedContinuation(DispatcherHolder dispatcher, Continuation2 continuation) {
            this.dispatcher = dispatcher;
            this.continuation = continuation;
        }

        @Override
        public CoroutineContextHolder getContext() {
            return continuation.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            CoroutineContextHolder context = continuation.getContext();
            if (dispatcher.isDispatchNeeded(context)) {
                dispatcher.dispatch(context, () -> continuation.resumeWith(result));
            } else {
                continuation.resumeWith(result);
            }
        }
    }
}
