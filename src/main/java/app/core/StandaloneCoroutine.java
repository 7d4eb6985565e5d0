package app.core;

/** The coroutine of launch: a failure no parent takes goes to the context's exception handler. */
public class StandaloneCoroutine<T> extends AbstractCoroutine<T> {
    public StandaloneCoroutine(CoroutineContextHolder parentContext, boolean active) {
        super(parentContext, active);
    }

    @Override
    protected void handleJobException(Throwable exception) {
        handleCoroutineException(context, exception);
    }
}
