/*
 * Context element that pairs a value with a ThreadLocal. It is keyed by a ThreadLocalKey built
 * from that ThreadLocal, so the key depends only on the ThreadLocal, not on the value. get and
 * minusKey compare the passed key with it through Preconditions2.areEqual. On a match they return
 * the element itself or EmptyContext.
 */
package app.core;

public final class ThreadLocalElement<T> implements ThreadContextElement<T> {
    public final T value;

    public final ThreadLocal<T> threadElement;
    public final CoroutineContext<?> key;

    public ThreadLocalElement(T t, ThreadLocal<T> jb) {
        this.value = t;
        this.threadElement = jb;
        this.key = new ThreadLocalKey(jb);
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super JobElement, ? extends R> operation) {
        // The operation runs once, with this element as its only item.
        Preconditions2.checkParam(operation, 2);
        //noinspection unchecked
        return (R) operation.invoke(r, this);
    }

    @Override
    public <E extends JobElement> E get(CoroutineContext<E> key) {
        //noinspection unchecked
        if (Preconditions2.areEqual(this.key, key)) {
            return (E) this;
        }
        return null;
    }

    @Override
    public CoroutineContext<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContextHolder minusKey(CoroutineContext<?> key) {
        return Preconditions2.areEqual(this.key, key) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public CoroutineContextHolder plus(CoroutineContextHolder context) {
        return ContextOps.plusContext(this, context);
    }

    public final String toString() {
        // Prints as ThreadLocal(value=..., threadLocal = ...), with the ThreadLocal appended last.
        StringBuilder sb = CompatUtils.newStringBuilder().append("ThreadLocal(value=").append(this.value).append(", threadLocal = ");
        return BooleanUtils.appendTo(this.threadElement, sb);
    }
}
