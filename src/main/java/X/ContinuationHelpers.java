package X;

import app.core.CancellableContinuationImpl;

public final class ContinuationHelpers {
    public static CancellableContinuationImpl cancellable(app.core.Continuation2 caller) {
        return CancellableContinuationImpl.of(caller);
    }
}
