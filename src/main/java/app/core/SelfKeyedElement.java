/*
 * Context element that is its own key: getKey returns this. get and minusKey therefore match only
 * when isKeyOf finds the passed key equal to the element. INSTANCE is the shared value. fold
 * applies the operation once, a matching minusKey yields EmptyContext, and plus merges through
 * ContextOps.plusContext.
 */
package app.core;

public final class SelfKeyedElement
        implements JobElement, CoroutineContext<SelfKeyedElement> {
    public static final SelfKeyedElement INSTANCE = new SelfKeyedElement(0);

    public SelfKeyedElement() {}

    public SelfKeyedElement(int i) {}

    @Override
    public <R> R fold(R r, Function2<? super R, ? super JobElement, ? extends R> op) {
        Preconditions2.checkParam(op, 2);
        //noinspection unchecked
        return op.invoke(r, this);
    }

    @Override
    public <E extends JobElement> E get(CoroutineContext<E> key) {
        //noinspection unchecked
        return JobElement.isKeyOf(key, this) ? (E) this : null;
    }

    @Override
    public CoroutineContext<?> getKey() {
        return this;
    }

    @Override
    public CoroutineContextHolder minusKey(CoroutineContext<?> key) {
        return JobElement.isKeyOf(key, this) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public CoroutineContextHolder plus(CoroutineContextHolder ctx) {
        return ContextOps.plusContext(this, ctx);
    }
}
