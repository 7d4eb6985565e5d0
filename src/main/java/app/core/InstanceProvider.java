package app.core;

/** Supplies an instance on demand. */
public interface InstanceProvider<T> extends ValueSupplier<T> {
}
