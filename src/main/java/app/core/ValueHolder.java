/*
 * Mutable single-value box, null until assigned, that LatchResultListener uses to pass values out
 * of callbacks.
 */
package app.core;

public final class ValueHolder<T> {
    public T value = null;
}
