package app.core;

/** A stream of values of type T. */
public interface Flow<T> {}
