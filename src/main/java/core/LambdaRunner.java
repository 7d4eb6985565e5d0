package core;

import app.core.BaseContinuation;
import app.core.Continuation2;
import app.core.Unit;

public final class LambdaRunner {
    /** Runs a fresh copy of lambda for receiver, reporting to completion. */
    public static Object createAndRun(Object completion, Object receiver, BaseContinuation lambda) {
        return ((BaseContinuation) lambda.create(receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
