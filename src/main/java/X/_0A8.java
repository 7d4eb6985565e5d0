package X;

import kotlin.jvm.functions.Function0;

/** A value made once by its initializer, under a lock, on first use. */
public final class _0A8<T> implements _09N<T> {
    private Function0<? extends T> initializer;
    private T value;

    public _0A8(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized T getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
