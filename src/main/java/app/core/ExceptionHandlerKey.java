/*
 * Key type for CoroutineExceptionHandler elements, shared as INSTANCE. The int constructor ignores
 * its argument.
 */
package app.core;

import app.core.CoroutineExceptionHandler;

public final class ExceptionHandlerKey
        implements ContextKey<CoroutineExceptionHandler> {
    public static final ExceptionHandlerKey INSTANCE = new ExceptionHandlerKey(0);

    public ExceptionHandlerKey() {}

    public ExceptionHandlerKey(int i) {}
}
