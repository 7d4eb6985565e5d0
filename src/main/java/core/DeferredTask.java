package core;

/** The coroutine of async: its value is awaited. */
public class DeferredTask<T> extends app.core.AbstractCoroutine<T> {
    public DeferredTask(app.core.CoroutineContextHolder parentContext, boolean active) {
        super(parentContext, active);
    }
}
