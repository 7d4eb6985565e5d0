package app.core;

/** The suspend lambda base under another name. */
public abstract class ContinuationImpl extends SuspendLambdaBase {
    public ContinuationImpl(Continuation2 completion, int arity) {
        super(completion, arity);
    }
}
