package core;

import X.DisposableHandle;
import X.JobCore;
import app.core.ExceptionUtils;
import app.core.Function1;
import app.core.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The completion handler of one deferred in an awaitAll. A failure resumes the waiter with it at
 * once and disposes every node; the last success resumes it with all values in order.
 */
public final class AwaitAllNode implements Function1<Throwable, Unit> {
    public static final AtomicReferenceFieldUpdater<AwaitAllNode, AwaitAllHandler> DISPOSER =
            AtomicReferenceFieldUpdater.newUpdater(AwaitAllNode.class, AwaitAllHandler.class, "disposer");
    public final AwaitAll awaitAll;
    public final ResumableContinuation continuation;
    public DisposableHandle handle;
    public volatile AwaitAllHandler disposer;

    public AwaitAllNode(AwaitAll awaitAll, ResumableContinuation continuation) {
        this.awaitAll = awaitAll;
        this.continuation = continuation;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause != null) {
            boolean pending = ResumableContinuation.STATE.get(continuation) instanceof PendingState;
            continuation.resumeWith(ExceptionUtils.createFailure(cause));
            AwaitAllHandler handler = DISPOSER.get(this);
            if (pending && handler != null) {
                handler.disposeAll();
            }
        } else if (awaitAll.notCompletedCount.decrementAndGet() == 0) {
            List values = new ArrayList(awaitAll.deferreds.length);
            for (DeferredResult deferred : awaitAll.deferreds) {
                values.add(((JobCore) deferred).getCompleted());
            }
            continuation.resume(values);
        }
        return Unit.INSTANCE;
    }
}
