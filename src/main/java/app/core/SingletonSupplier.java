/*
 * Supplier interface; createValue builds a LazyValue for the index and returns its resolved value
 * at once.
 */
package app.core;

public interface SingletonSupplier<T> extends ValueSupplier<T> {
    static Object createValue(int i) {
        LazyValue lazyValue = new LazyValue(i);
        return new SupplierWrapper<>(lazyValue).delegate.get();
    }

    @Override
    T get();
}
