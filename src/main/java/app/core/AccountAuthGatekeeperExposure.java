package app.core;

public final class AccountAuthGatekeeperExposure {
    /** Runs a fresh copy of lambda for receiver, reporting to completion. */
    public static Object invokeCoroutine(Object completion, Object receiver, BaseContinuation lambda) {
        return core.LambdaRunner.createAndRun(completion, receiver, lambda);
    }
}
