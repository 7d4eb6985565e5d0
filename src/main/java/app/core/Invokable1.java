package app.core;

/** Function1 under another name. */
public interface Invokable1<P1, R> extends Function1<P1, R> {}
