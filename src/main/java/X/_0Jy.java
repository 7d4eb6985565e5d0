package X;

/** The suspend lambda base under the name the X lambdas use. */
public abstract class _0Jy extends app.core.SuspendLambdaBase {
    public _0Jy(_0IX completion, int arity) {
        super(completion, arity);
    }

    public _0Jy(app.core.Continuation2 completion, int arity) {
        super(completion, arity);
    }
}
