package app.core;

import java.io.Serializable;

/**
 * The base of every compiled suspend lambda and state machine. resumeWith runs invokeSuspend
 * (A0C in the X lambdas) and, unless it suspended, hands the outcome on to the completion; a
 * completion that is itself a BaseContinuation is run in the same loop. A lambda is started
 * through create, which every lambda writes under one of its names.
 */
public abstract class BaseContinuation
        implements X._0IX, X.Continuation2, core.SuspendContinuation, TaskContinuation, Continuation, Serializable {
    public final Continuation2 completion;
    public final CoroutineContextHolder _context;
    private transient Continuation2 intercepted;

    public BaseContinuation(Continuation2 completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public BaseContinuation(Continuation2 completion, CoroutineContextHolder context) {
        this.completion = completion;
        this._context = context;
    }

    @Override
    public CoroutineContextHolder getContext() {
        return _context;
    }

    @Override
    public CoroutineContextHolder getCoroutineContext() {
        return _context;
    }

    public Object invokeSuspend(Object result) {
        return A0C(result);
    }

    public Object A0C(Object result) {
        throw new IllegalStateException("invokeSuspend has not been overridden in " + getClass().getName());
    }

    public Continuation2<?> create(Continuation2<?> completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    public Continuation2<?> create(Object value, Continuation2<?> completion) {
        return A0D(value, completion);
    }

    public Continuation2<?> A0D(Object value, Continuation2<?> completion) {
        return A0D(value, (X._0IX<?>) completion);
    }

    public X._0IX<?> A0D(Object value, X._0IX<?> completion) {
        return (X._0IX<?>) create(value, (core.SuspendContinuation<?>) completion);
    }

    public core.SuspendContinuation<?> create(Object value, core.SuspendContinuation<?> completion) {
        return (core.SuspendContinuation<?>) create(value, (X.Continuation2<?>) completion);
    }

    public X.Continuation2<?> create(Object value, X.Continuation2<?> completion) {
        return (X.Continuation2<?>) create(value, (Continuation<?>) completion);
    }

    public Continuation<?> create(Object value, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** This continuation wrapped by its context's dispatcher, made once. */
    public final Continuation2 intercepted() {
        Continuation2 result = intercepted;
        if (result == null) {
            JobElement interceptor = getContext().get(ContinuationInterceptor.Key);
            result = interceptor instanceof DispatcherHolder ? ((DispatcherHolder) interceptor).interceptContinuation(this) : this;
            intercepted = result;
        }
        return result;
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = result;
        while (true) {
            Continuation2 next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable exception) {
                outcome = ExceptionUtils.createFailure(exception);
            }
            if (next instanceof BaseContinuation) {
                current = (BaseContinuation) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
