package app.core;

/**
 * The coroutine of a coroutineScope block: its children run in the caller's context, and the
 * caller is resumed with the block's result once they have all ended.
 */
public final class ScopedCoroutineHandler<T> extends TimeoutBase<T> {
    public ScopedCoroutineHandler(Continuation2 caller, CoroutineContextHolder context) {
        super(caller, context);
    }
}
