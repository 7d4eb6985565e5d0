package core;

import app.core.CancellableContinuationImpl;

public final class ContinuationOps {
    public static CancellableContinuationImpl cancellable(app.core.Continuation2 caller) {
        return CancellableContinuationImpl.of(caller);
    }
}
