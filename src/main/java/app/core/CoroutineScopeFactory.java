/*
 * Builds a named scope whose context is the given context plus a CoroutineNameElement and an
 * ExceptionHandlerElement. Both use the same name string.
 */
package app.core;

import app.core.CoroutineExceptionHandler;

public abstract class CoroutineScopeFactory {
    public static CoroutineScopeImpl newNamedScope(String str, CoroutineContextHolder j) {
        return newNamedScopeWithHandler(str, j, new ConstantSupplier(9));
    }

    public static final CoroutineScopeImpl newNamedScopeWithHandler(String str, CoroutineContextHolder j, Function1 h) {
        // Rejects a null context, naming str in the check.
        Preconditions2.checkNotNull(j, str);
        ExceptionHandlerKey jh = CoroutineExceptionHandler.A00;
        ExceptionHandlerElement handlerElement = new ExceptionHandlerElement(str, h, jh);
        // The empty literal has length 0, so name is always str itself and joinWith is not called.
        String name = "".length() != 0 ? LogUtils.joinWith(str, "", ':') : str;
        return ScopeUtils.scopeOf(
                ContextOps.plusContext(new CoroutineNameElement(name), j).plus(handlerElement));
    }
}
