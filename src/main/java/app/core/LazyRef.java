package app.core;

/** A lazy value held by reference: made on first use and kept. */
public interface LazyRef<T> extends EventSource<T> {
    /** A named lazy reference whose value init makes once. */
    static LazyRef create(String name, IndexedLambda init, RefPolicy policy) {
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(init);
        return new LazyRef() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
