/*
 * Scope that exposes the context it was built with and prints it as
 * CoroutineScope(coroutineContext=...).
 */
package app.core;

public final class CoroutineScopeImpl
        implements core.ModuleScope {
    public final CoroutineContextHolder context;

    public CoroutineScopeImpl(CoroutineContextHolder j) {
        this.context = j;
    }

    @Override
    public final CoroutineContextHolder getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        StringBuilder sb = CompatUtils.newStringBuilder().append("CoroutineScope(coroutineContext=");
        return BooleanUtils.appendTo(this.context, sb);
    }
}
