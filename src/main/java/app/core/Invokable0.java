package app.core;

/**
 * A function of no argument.
 */
public interface Invokable0<R> extends Function0<R> {
}
