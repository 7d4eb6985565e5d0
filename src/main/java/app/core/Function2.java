package app.core;

/** A function of two arguments; a suspend lambda takes its receiver and its completion. */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {}
