package app.core;

/** A function of one argument. */
public interface Function1<P1, R> extends Callback<P1, R> {}
