package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A lazy value that threads may make at the same time; the first one stored is kept.
 */
public final class SafeLazyImpl<T> implements EventSource<T> {
    private volatile kotlin.jvm.functions.Function0<? extends T> initializer;
    private final AtomicReference<Object> value = new AtomicReference<>(UninitializedValue.INSTANCE);

    public SafeLazyImpl(kotlin.jvm.functions.Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object current = value.get();
        if (current == UninitializedValue.INSTANCE) {
            kotlin.jvm.functions.Function0<? extends T> init = initializer;
            if (init != null) {
                Object made = init.invoke();
                if (value.compareAndSet(UninitializedValue.INSTANCE, made)) {
                    initializer = null;
                }
            }
            current = value.get();
        }
        return (T) current;
    }

    @Override
    public boolean isInitialized() {
        return value.get() != UninitializedValue.INSTANCE;
    }
}
