package app.core;

/** Function2 under another name. */
public interface BinaryCallback extends Function2 {}
