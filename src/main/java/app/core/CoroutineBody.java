package app.core;

/** The body of a coroutine, run with its coroutine as receiver. */
public interface CoroutineBody extends Function2 {}
