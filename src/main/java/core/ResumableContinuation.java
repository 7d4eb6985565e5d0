package core;

import X.CancellableContinuation;
import X.DisposableHandle;
import X.JobCore;
import app.core.Continuation2;
import app.core.CoroutineContextHolder;
import app.core.CoroutineSingletons;
import app.core.FailureChecker;
import app.core.Function1;
import app.core.ImageLoadJob;
import app.core.ResultFailure;
import app.core.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A cancellable suspension: getResult returns the marker unless it was resumed already, a later
 * resume goes to the delegate (the intercepted caller), and cancelling the context's job resumes it
 * with a CancellationException. Only the first resume or cancel counts.
 */
public class ResumableContinuation implements CancellableContinuation, X.Continuation2, SuspendContinuation {
    public static final AtomicReferenceFieldUpdater<ResumableContinuation, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(ResumableContinuation.class, Object.class, "state");
    private static final PendingState PENDING = new PendingState() {};

    public volatile Object state = PENDING;
    public final Continuation2 delegate;
    public final CoroutineContextHolder context;
    private boolean decided;
    private boolean suspended;
    private final List<Function1> cancelHandlers = new ArrayList<>();
    private DisposableHandle parentHandle;

    public ResumableContinuation(Continuation2 delegate) {
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    /** Links this wait to the context's job, so cancelling the job cancels it. */
    public final void initCancellability() {
        ImageLoadJob job = context.get(ImageLoadJob.Key);
        if (job instanceof JobCore) {
            parentHandle = ((JobCore) job).invokeOnCompletion(true, true, cause -> {
                cancel(job.getCancellationException());
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public CoroutineContextHolder getContext() {
        return context;
    }

    @Override
    public final Object getResult() {
        synchronized (this) {
            if (!decided) {
                decided = true;
                suspended = true;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        Object result = state;
        FailureChecker.throwOnFailure(result);
        return result;
    }

    @Override
    public void resumeWith(Object result) {
        boolean dispatch;
        synchronized (this) {
            if (!(state instanceof PendingState)) {
                return;
            }
            state = result;
            dispatch = suspended;
            decided = true;
        }
        if (parentHandle != null) {
            parentHandle.dispose();
        }
        if (dispatch) {
            delegate.resumeWith(result);
        }
    }

    public final void resume(Object value) {
        resumeWith(value);
    }

    @Override
    public final boolean cancel(Throwable cause) {
        List<Function1> handlers;
        Object failure = new ResultFailure(cause != null ? cause : new CancellationException("Continuation was cancelled"));
        boolean dispatch;
        synchronized (this) {
            if (!(state instanceof PendingState)) {
                return false;
            }
            handlers = new ArrayList<>(cancelHandlers);
            state = failure;
            dispatch = suspended;
            decided = true;
        }
        if (parentHandle != null) {
            parentHandle.dispose();
        }
        if (dispatch) {
            delegate.resumeWith(failure);
        }
        for (Function1 handler : handlers) {
            handler.invoke(cause);
        }
        return true;
    }

    @Override
    public final void invokeOnCancellation(Function1 handler) {
        Throwable cancelled;
        synchronized (this) {
            if (state instanceof PendingState) {
                cancelHandlers.add(handler);
                return;
            }
            cancelled = ResultFailure.exceptionOf(state);
        }
        if (cancelled instanceof CancellationException) {
            handler.invoke(cancelled);
        }
    }
}
