package app.core;

/** Continuation under the name the pre-shutdown tasks use. */
public interface TaskContinuation<T> extends Continuation2<T> {}
