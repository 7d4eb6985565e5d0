package core;

/** The suspend lambda base under the name the core lambdas use. */
public abstract class SuspendLambdaBase extends app.core.SuspendLambdaBase {
    public SuspendLambdaBase(SuspendContinuation completion, int arity) {
        super(completion, arity);
    }
}
