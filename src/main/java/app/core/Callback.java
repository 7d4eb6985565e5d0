package app.core;

/**
 * A function of one argument that is called back with each value.
 */
public interface Callback<A, R> extends kotlin.jvm.functions.Function1<A, R> {
}
