package app.core;

public final class SuspendLambdaRunner {
    /** Runs a fresh copy of lambda for receiver, reporting to completion. */
    public static Object run(Object completion, Object receiver, BaseContinuation lambda) {
        return core.LambdaRunner.createAndRun(completion, receiver, lambda);
    }
}
