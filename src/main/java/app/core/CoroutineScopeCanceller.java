package app.core;

import java.util.concurrent.CancellationException;

public final class CoroutineScopeCanceller {
    public static void cancel(Scope scope) {
        ScopeUtils.cancelScope((Continuation) scope);
    }

    /** Cancels the job of context, if it has one. */
    public static void cancel(CancellationException cause, CoroutineContextHolder context) {
        ImageLoadJob job = context.get(ImageLoadJob.Key);
        if (job != null) {
            job.cancel(cause);
        }
    }
}
