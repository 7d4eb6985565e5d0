package core;

import app.core.Function1;

public final class CancellationHooks {
    public static void invokeOnCancellation(Function1 handler, ResumableContinuation continuation) {
        continuation.invokeOnCancellation(handler);
    }
}
