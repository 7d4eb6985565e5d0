/*
 * Context element that carries a pooled Room connection under the static PooledConnectionKey. It
 * acts as a one-element context. get returns it and minusKey replaces it with EmptyContext only
 * for its own key. fold applies the operation once, and plus merges through
 * ContextOps.plusContext.
 */
package app.core;

import androidx.room.coroutines.PooledConnectionImpl;

public final class PooledConnectionElement implements JobElement {
    public static final PooledConnectionKey Key = new PooledConnectionKey(0);
    public final PooledConnectionImpl connection;

    public PooledConnectionElement(PooledConnectionImpl conn) {
        this.connection = conn;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super JobElement, ? extends R> op) {
        Preconditions2.checkParam(op, 2);
        //noinspection unchecked
        return op.invoke(initial, this);
    }

    @Override
    public <E extends JobElement> E get(CoroutineContext<E> key) {
        //noinspection unchecked
        return JobElement.isKeyOf(key, this) ? (E) this : null;
    }

    @Override
    public CoroutineContext<PooledConnectionElement> getKey() {
        // Every instance reports the same static key, whatever connection it holds.
        return Key;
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
