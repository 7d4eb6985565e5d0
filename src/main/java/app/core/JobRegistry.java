package app.core;

public final class JobRegistry {
    /** The context of a coroutine launched in scope: its context plus context, on Default if neither names a dispatcher. */
    public static CoroutineContextHolder registerJob(CoroutineContextHolder context, Scope scope) {
        CoroutineContextHolder combined = scope.getCoroutineContext().plus(context);
        if (combined.get(ContinuationInterceptor.Key) == null) {
            combined = combined.plus(Dispatchers.Default);
        }
        return combined;
    }
}
