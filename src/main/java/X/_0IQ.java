package X;

/** The coroutine context under the name the X lambdas use. */
public interface _0IQ extends app.core.CoroutineContextHolder {}
