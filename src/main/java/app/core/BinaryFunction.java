package app.core;

/** Function2 under another name. */
public interface BinaryFunction extends Function2 {}
