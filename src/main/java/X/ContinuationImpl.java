package X;

/** The suspend lambda base under another name. */
public abstract class ContinuationImpl extends app.core.SuspendLambdaBase {
    public ContinuationImpl(app.core.Continuation2 completion, int arity) {
        super(completion, arity);
    }
}
