package app.core;

/**
 * A lazy value for one thread only: it takes no lock.
 */
public final class UnsafeLazyImpl<T> implements EventSource<T> {
    public kotlin.jvm.functions.Function0<? extends T> initializer;
    public Object _value = UninitializedValue.INSTANCE;

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        if (_value == UninitializedValue.INSTANCE) {
            _value = initializer.invoke();
            initializer = null;
        }
        return (T) _value;
    }

    @Override
    public boolean isInitialized() {
        return _value != UninitializedValue.INSTANCE;
    }
}
