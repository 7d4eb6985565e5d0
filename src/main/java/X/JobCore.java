package X;

import app.core.AbstractContextElement;
import app.core.CoroutineContextHolder;
import app.core.CoroutineExceptionHandler;
import app.core.Continuation2;
import app.core.FailureChecker;
import app.core.Function1;
import app.core.JobHandle;
import app.core.ResultFailure;
import app.core.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * A job: new or active, then cancelling or completing while its children finish, then complete
 * with a value or a failure (a ResultFailure). A failing child cancels its parent unless the parent
 * is a supervisor; a failure no parent takes goes to handleJobException.
 */
public class JobCore extends AbstractContextElement implements JobHandle, ImageLoadJob {
    /** An Incomplete while the job runs; the final value, or a ResultFailure, once complete. */
    public volatile Object state;
    public DisposableHandle parentHandle;

    public JobCore(boolean active) {
        super(app.core.ImageLoadJob.Key);
        state = new Incomplete(active);
    }

    /** The record of a job that has not completed. */
    public static final class Incomplete implements IncompleteState {
        public boolean active;
        public Throwable rootCause;
        public boolean completing;
        public Object proposed;
        public final List<Node> nodes = new ArrayList<>();
        public final List<JobCore> children = new ArrayList<>();

        Incomplete(boolean active) {
            this.active = active;
        }

        @Override
        public boolean isActive() {
            return active && rootCause == null;
        }
    }

    /** A handler registered on the job; runs once. */
    public static final class Node implements DisposableHandle {
        public final JobCore job;
        public final boolean onCancelling;
        public final Function1 handler;

        Node(JobCore job, boolean onCancelling, Function1 handler) {
            this.job = job;
            this.onCancelling = onCancelling;
            this.handler = handler;
        }

        @Override
        public void dispose() {
            synchronized (job) {
                if (job.state instanceof Incomplete) {
                    ((Incomplete) job.state).nodes.remove(this);
                }
            }
        }
    }

    public final void initParentJob(app.core.ImageLoadJob parent) {
        if (parent == null) {
            return;
        }
        JobCore parentJob = (JobCore) parent;
        parentJob.start();
        parentHandle = parentJob.attachChild(this);
    }

    /** Starts a job created lazily; false when it had already started or completed. */
    public final boolean start() {
        synchronized (this) {
            Object current = state;
            if (!(current instanceof Incomplete) || ((Incomplete) current).active) {
                return false;
            }
            ((Incomplete) current).active = true;
        }
        onStart();
        return true;
    }

    /** Starts job if state is still its state: 1 started, 0 nothing to start, -1 state moved on. */
    public static int tryStart(Object state, JobCore job) {
        if (!(state instanceof Incomplete)) {
            return 0;
        }
        if (job.state != state) {
            return -1;
        }
        return job.start() ? 1 : 0;
    }

    protected void onStart() {}

    @Override
    public final boolean isActive() {
        Object current = state;
        return current instanceof Incomplete && ((Incomplete) current).isActive();
    }

    public final boolean isCompleted() {
        return !(state instanceof Incomplete);
    }

    public final boolean isCancelled() {
        Object current = state;
        return current instanceof Incomplete ? ((Incomplete) current).rootCause != null : current instanceof ResultFailure;
    }

    @Override
    public void cancel(CancellationException cause) {
        cancelImpl(cause != null ? cause : new CancellationException("Job was cancelled"));
    }

    public final boolean cancelWith(Throwable cause) {
        return cancelImpl(cause);
    }

    /** Moves the job to cancelling with cause, runs its cancelling handlers and cancels its children. */
    public boolean cancelImpl(Throwable cause) {
        List<Node> notify = new ArrayList<>();
        List<JobCore> children;
        synchronized (this) {
            if (!(state instanceof Incomplete)) {
                return false;
            }
            Incomplete current = (Incomplete) state;
            if (current.rootCause != null) {
                // A real failure outranks the cancellation it caused.
                if (current.rootCause instanceof CancellationException && !(cause instanceof CancellationException)) {
                    current.rootCause = cause;
                }
                return true;
            }
            current.rootCause = cause;
            for (Node node : current.nodes) {
                if (node.onCancelling) {
                    notify.add(node);
                }
            }
            current.nodes.removeAll(notify);
            children = new ArrayList<>(current.children);
        }
        for (Node node : notify) {
            node.handler.invoke(cause);
        }
        for (JobCore child : children) {
            child.cancelImpl(childCause(cause));
        }
        if (onCancelComplete()) {
            makeCompleting(Unit.INSTANCE);
        }
        return true;
    }

    private static CancellationException childCause(Throwable cause) {
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException wrapped = new CancellationException("Parent job is Cancelling");
        wrapped.initCause(cause);
        return wrapped;
    }

    /** True for a job with no body of its own, which completes as soon as it is cancelled. */
    protected boolean onCancelComplete() {
        return false;
    }

    /** The body's result: the job completes with it once every child has completed. */
    public final void makeCompleting(Object proposed) {
        Throwable failure = ResultFailure.exceptionOf(proposed);
        if (failure != null) {
            cancelImpl(failure);
        }
        synchronized (this) {
            if (!(state instanceof Incomplete)) {
                return;
            }
            Incomplete current = (Incomplete) state;
            current.completing = true;
            current.proposed = proposed;
            if (!current.children.isEmpty()) {
                return;
            }
        }
        finish();
    }

    private void finish() {
        Object finalState;
        List<Node> nodes;
        synchronized (this) {
            if (!(state instanceof Incomplete)) {
                return;
            }
            Incomplete current = (Incomplete) state;
            finalState = current.rootCause != null ? new ResultFailure(current.rootCause) : current.proposed;
            nodes = new ArrayList<>(current.nodes);
            state = finalState;
        }
        Throwable cause = ResultFailure.exceptionOf(finalState);
        if (cause != null && !cancelParent(cause)) {
            handleJobException(cause);
        }
        for (Node node : nodes) {
            node.handler.invoke(cause);
        }
        if (parentHandle != null) {
            parentHandle.dispose();
        }
        afterCompletion(finalState);
    }

    /** True when the parent, or the caller of a scoped coroutine, takes the failure. */
    private boolean cancelParent(Throwable cause) {
        if (isScopedCoroutine()) {
            return true;
        }
        if (cause instanceof CancellationException) {
            return true;
        }
        JobCore parent = parentHandle instanceof ChildHandle ? ((ChildHandle) parentHandle).parent : null;
        return parent != null && parent.childCancelled(cause);
    }

    /** A child failed with cause: this job cancels, and says whether the failure is handled above. */
    public boolean childCancelled(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        return cancelImpl(cause) && handlesException();
    }

    protected boolean handlesException() {
        return true;
    }

    protected boolean isScopedCoroutine() {
        return false;
    }

    protected void handleJobException(Throwable exception) {}

    protected void afterCompletion(Object state) {}

    /** The link from a child to its parent; disposing it tells the parent the child completed. */
    public static final class ChildHandle implements DisposableHandle {
        public final JobCore parent;
        public final JobCore child;

        ChildHandle(JobCore parent, JobCore child) {
            this.parent = parent;
            this.child = child;
        }

        @Override
        public void dispose() {
            parent.childCompleted(child);
        }
    }

    public final DisposableHandle attachChild(JobCore child) {
        Throwable cancelCause;
        synchronized (this) {
            if (!(state instanceof Incomplete)) {
                cancelCause = ResultFailure.exceptionOf(state);
                if (cancelCause == null) {
                    cancelCause = new CancellationException("Parent job has completed");
                }
                child.cancelImpl(childCause(cancelCause));
                return DisposableHandle.NONE;
            }
            Incomplete current = (Incomplete) state;
            current.children.add(child);
            cancelCause = current.rootCause;
        }
        if (cancelCause != null) {
            child.cancelImpl(childCause(cancelCause));
        }
        return new ChildHandle(this, child);
    }

    final void childCompleted(JobCore child) {
        synchronized (this) {
            if (!(state instanceof Incomplete)) {
                return;
            }
            Incomplete current = (Incomplete) state;
            current.children.remove(child);
            if (!current.completing || !current.children.isEmpty()) {
                return;
            }
        }
        finish();
    }

    /**
     * Runs handler with the job's failure (or null) when it completes, or already when it starts
     * cancelling if onCancelling is set. A job past that point runs it now if invokeImmediately.
     */
    public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler) {
        Throwable cause;
        synchronized (this) {
            Object current = state;
            if (current instanceof Incomplete) {
                Incomplete incomplete = (Incomplete) current;
                if (!onCancelling || incomplete.rootCause == null) {
                    Node node = new Node(this, onCancelling, handler);
                    incomplete.nodes.add(node);
                    return node;
                }
                cause = incomplete.rootCause;
            } else {
                cause = ResultFailure.exceptionOf(current);
            }
        }
        if (invokeImmediately) {
            handler.invoke(cause);
        }
        return DisposableHandle.NONE;
    }

    public final DisposableHandle invokeOnCompletion(Function1 handler) {
        return invokeOnCompletion(false, true, handler);
    }

    @Override
    public final CancellationException getCancellationException() {
        Object current = state;
        Throwable cause = current instanceof Incomplete ? ((Incomplete) current).rootCause : ResultFailure.exceptionOf(current);
        if (cause == null) {
            return new CancellationException(current instanceof Incomplete ? "Job is still active" : "Job has completed normally");
        }
        return childCause(cause);
    }

    /** Suspends until the job completes; throws if the caller's own job is cancelled meanwhile. */
    public final Object join(Continuation2 continuation) {
        if (isCompleted()) {
            ensureActive(continuation.getContext());
            return Unit.INSTANCE;
        }
        start();
        app.core.CancellableContinuationImpl waiter = app.core.CancellableContinuationImpl.of(continuation);
        waiter.invokeOnCancellation(new DisposeOnCompletion(invokeOnCompletion(new ResumeOnCompletion(waiter))));
        return waiter.getResult();
    }

    /** Suspends until the job completes and returns its value, or throws its failure. */
    public final Object awaitInternal(Continuation2 continuation) {
        Object current = state;
        if (!(current instanceof Incomplete)) {
            FailureChecker.throwOnFailure(current);
            return current;
        }
        start();
        app.core.CancellableContinuationImpl waiter = app.core.CancellableContinuationImpl.of(continuation);
        waiter.invokeOnCancellation(new DisposeOnCompletion(invokeOnCompletion(cause -> {
            waiter.resumeWith(state);
            return Unit.INSTANCE;
        })));
        return waiter.getResult();
    }

    /** The value of a job that completed normally. */
    public final Object getCompleted() {
        Object current = state;
        FailureChecker.throwOnFailure(current);
        return current;
    }

    /** Throws the cancellation of the context's job when it is no longer active. */
    public static void ensureActive(CoroutineContextHolder context) {
        app.core.ImageLoadJob job = context == null ? null : context.get(app.core.ImageLoadJob.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /** Hands a failure no parent took to the context's CoroutineExceptionHandler, else to the thread. */
    public static void handleCoroutineException(CoroutineContextHolder context, Throwable exception) {
        CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
        if (handler != null) {
            handler.A9b(exception);
            return;
        }
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaught = thread.getUncaughtExceptionHandler();
        if (uncaught != null) {
            uncaught.uncaughtException(thread, exception);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + (isActive() ? "Active" : isCompleted() ? (isCancelled() ? "Cancelled" : "Completed") : isCancelled() ? "Cancelling" : "New") + "}";
    }
}
