package core;

import app.core.Continuation2;

/** The suspend lambda base under another name. */
public abstract class ContinuationImpl extends app.core.SuspendLambdaBase {
    public ContinuationImpl(Continuation2 completion, int arity) {
        super(completion, arity);
    }
}
