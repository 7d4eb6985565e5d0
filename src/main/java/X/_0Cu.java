package X;

/** throwOnFailure under the name the X lambdas use. */
public final class _0Cu {
    public static void A00(Object result) {
        app.core.FailureChecker.throwOnFailure(result);
    }
}
