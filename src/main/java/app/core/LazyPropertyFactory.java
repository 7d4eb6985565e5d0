package app.core;

/**
 * A property's lazy value: made once, under a lock, by its initializer. create makes one whose
 * initializer is the owner's task of the given kind.
 */
public final class LazyPropertyFactory<T> extends SynchronizedLazyImpl<T> implements LazyRef<T> {

    public LazyPropertyFactory(Function0<? extends T> initializer) {
        super(initializer);
    }

    public static EventSource create(Object owner, int kind) {
        return LazyFactory.lazyWithArg(0, owner, kind);
    }

    public static <T> LazyRef<T> lazy(Object owner, int kind) {
        return new LazyPropertyFactory<>(new InitializerTask(owner, kind));
    }
}
