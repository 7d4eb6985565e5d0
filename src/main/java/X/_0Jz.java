package X;

/** The plain lambda base under the name the X lambdas use. */
public abstract class _0Jz extends app.core.LambdaBase {
    public _0Jz(int arity) {
        super(arity);
    }
}
