package X;

import app.core.CoroutineContextHolder;
import app.core.Function1;

public final class CompletionAttacher {
    public static DisposableHandle invokeOnCompletion(JobCore job, Function1 handler, boolean invokeImmediately) {
        return job.invokeOnCompletion(false, invokeImmediately, handler);
    }

    public static void ensureActive(CoroutineContextHolder context) {
        JobCore.ensureActive(context);
    }
}
