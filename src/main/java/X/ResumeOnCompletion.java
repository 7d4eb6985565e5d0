package X;

import app.core.Continuation2;
import app.core.Function1;
import app.core.Unit;

/** Completion handler that resumes a waiting continuation with Unit. */
public final class ResumeOnCompletion implements Function1 {
    public final Continuation2 continuation;

    public ResumeOnCompletion(Continuation2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object cause) {
        continuation.resumeWith(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
