package core;

import X.DisposableHandle;
import X.JobCore;
import app.core.Function1;

public final class CompletionHooks {
    public static DisposableHandle invokeOnCompletion(Object job, Function1 handler, boolean invokeImmediately) {
        return ((JobCore) job).invokeOnCompletion(false, invokeImmediately, handler);
    }
}
