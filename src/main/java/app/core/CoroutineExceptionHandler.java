package app.core;

/** Context element that receives the failures of coroutines that no parent handles. */
public interface CoroutineExceptionHandler extends JobElement {
    ExceptionHandlerKey A00 = ExceptionHandlerKey.INSTANCE;
    ExceptionHandlerKey Key = A00;

    void A9b(Throwable exception);
}
