package app.core;

/** A context key under another name. */
public interface ContextKey<E extends JobElement> extends CoroutineContext<E> {}
