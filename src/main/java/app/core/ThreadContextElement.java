package app.core;

/** A context element that carries a value bound to the threads its coroutine runs on. */
public interface ThreadContextElement<S> extends JobElement {}
