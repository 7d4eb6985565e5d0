package app.core;

import app.core.CoroutineExceptionHandler;

/**
 * Context element that logs uncaught coroutine exceptions under the given name
 * and then passes them to the given handler.
 */
public final class ExceptionHandlerElement
        extends AbstractContextElement
        implements CoroutineExceptionHandler {
    public final Function1 handler;

    public final String name;

    public ExceptionHandlerElement(String name, Function1 handler, ExceptionHandlerKey jh) {
        super(jh);
        this.name    = name;
        this.handler = handler;
    }

    @Override
    public final void A9b(Throwable th) {
        // Logs before calling the handler, so the entry is written even if the handler throws.
        Logger.error(name, BooleanUtils.concat("Uncaught exception: ", "").toString(), th);
        handler.invoke(th);
    }
}
