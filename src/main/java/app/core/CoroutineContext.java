package app.core;

// Key under which an element of type E is stored in a context.
public interface CoroutineContext<E extends JobElement> {}
