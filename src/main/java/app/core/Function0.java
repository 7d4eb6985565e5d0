package app.core;

/** A function of no argument. */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {}
