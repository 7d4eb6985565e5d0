package app.core;

/**
 * A lazy value made once under a lock, however many threads ask for it.
 */
public class SynchronizedLazyImpl<T> implements EventSource<T> {
    private kotlin.jvm.functions.Function0<? extends T> initializer;
    private volatile Object _value = UninitializedValue.INSTANCE;

    public SynchronizedLazyImpl(kotlin.jvm.functions.Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = _value;
        if (value != UninitializedValue.INSTANCE) {
            return (T) value;
        }
        synchronized (this) {
            if (_value == UninitializedValue.INSTANCE) {
                _value = initializer.invoke();
                initializer = null;
            }
            return (T) _value;
        }
    }

    @Override
    public boolean isInitialized() {
        return _value != UninitializedValue.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
