package app.core;

/** A compiled suspend lambda: a BaseContinuation that is also a function of the given arity. */
public abstract class SuspendLambdaBase extends BaseContinuation {
    public final int arity;

    public SuspendLambdaBase(Continuation2 completion, int arity) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
