package X;

import app.core.Function1;

public final class CancellationHandlers {
    public static void disposeOnCancellation(Function1 handler, CancellableContinuation continuation) {
        continuation.invokeOnCancellation(handler);
    }
}
