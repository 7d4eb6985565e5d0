package app.core;

/** A coroutine that is a child of the job in its parent context. */
public abstract class AbstractCoroutine<T> extends BaseCoroutine<T> {
    public AbstractCoroutine(CoroutineContextHolder parentContext, boolean active) {
        super(parentContext, true, active);
    }
}
