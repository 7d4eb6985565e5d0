package app.core;

/** The cancellable continuation the suspending primitives make; see core.ResumableContinuation. */
public class CancellableContinuationImpl extends core.ResumableContinuation {
    public CancellableContinuationImpl(Continuation2 delegate) {
        super(delegate);
    }

    /** A cancellable wait for caller, resumed through its dispatcher and linked to its job. */
    public static CancellableContinuationImpl of(Continuation2 caller) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(FlowFactory.intercepted(caller));
        continuation.initCancellability();
        return continuation;
    }

    public final Object awaitResult() {
        return getResult();
    }
}
