package app.core;

/** Wraps the supplier that the value is read from. */
public final class SupplierWrapper<T> {
    public final ValueSupplier<T> delegate;

    public SupplierWrapper(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }
}
