/*
 * Context with no elements, shared as INSTANCE. Lookups return null, folds return the initial
 * value, removal returns itself, and plus returns the other context unchanged. ContextOps and
 * AbstractContextElement test for this singleton by identity. readResolve therefore maps a
 * deserialized copy back to INSTANCE so those tests keep holding.
 */
package app.core;

import java.io.Serializable;

public final class EmptyContext
        implements CoroutineContextHolder, core.EmptyContext, core.TaskContext, Serializable {
    public static final long serialVersionUID = 0L;
    public static final EmptyContext INSTANCE = new EmptyContext(0);
    public static final EmptyContext EMPTY = INSTANCE;

    public EmptyContext() {}

    public EmptyContext(int i) {}

    private Object readResolve() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super JobElement, ? extends R> op) {
        return initial;
    }

    @Override
    public <E extends JobElement> E get(CoroutineContext<E> key) {
        return null;
    }

    @Override
    public CoroutineContextHolder minusKey(CoroutineContext<?> key) {
        return this;
    }

    @Override
    public CoroutineContextHolder plus(CoroutineContextHolder context) {
        Preconditions2.checkParam(context, 0);
        return context;
    }

    /**
     * Every instance hashes to 0.
     */
    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
