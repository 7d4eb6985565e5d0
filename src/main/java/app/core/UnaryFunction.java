package app.core;

/** Function1 under another name. */
public interface UnaryFunction extends Function1 {}
