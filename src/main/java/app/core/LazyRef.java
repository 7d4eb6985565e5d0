package app.core;

/** A lazy value held by reference: made on first use and kept. */
public interface LazyRef<T> extends EventSource<T> {
}
