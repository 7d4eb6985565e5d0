package X;

import app.core.Function1;

/** A suspension that the caller's job can cancel; see core.ResumableContinuation. */
public interface CancellableContinuation<T> extends _0IX<T> {
    Object getResult();

    void invokeOnCancellation(Function1 handler);

    boolean cancel(Throwable cause);
}
