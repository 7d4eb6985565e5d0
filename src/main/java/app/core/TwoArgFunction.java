package app.core;

/** Function2 under another name. */
public interface TwoArgFunction<P1, P2, R> extends Function2<P1, P2, R> {}
