package app.core;

/** A mutable slot that lambdas and resumed coroutines write their value into. */
public final class ResultHolder<T> {
    public T element;

    public ResultHolder(int unused) {
    }
}
