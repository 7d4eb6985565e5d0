package app.core;

/** The suspend lambda base for lambdas whose completion is typed as a Continuation. */
public abstract class CoroutineLambda extends SuspendLambdaBase {
    public CoroutineLambda(Continuation completion, int arity) {
        super((Continuation2) completion, arity);
    }
}
