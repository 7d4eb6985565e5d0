package app.core;

/** Function1 under another name: a creator that takes the React context. */
public interface ContextFunction<P1, R> extends Function1<P1, R> {}
