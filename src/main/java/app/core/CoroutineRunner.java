package app.core;


/**
 * Runs blocks inside scoped coroutines (coroutineScope, withContext) on the calling thread, and
 * runs a group of jobs to their end. handler and block are the key selector and the equivalence
 * of the values the group's jobs give.
 */
public final class CoroutineRunner<T> {
    public final Function1 handler;
    public final Function2 block;
    public final JobGroup group;

    public CoroutineRunner(Function1 handler, Function2 block, JobGroup group) {
        this.handler = handler;
        this.block = block;
        this.group = group;
    }

    /**
     * Runs block with receiver up to its first suspension, reporting to coroutine; returns the
     * result, or the suspension marker when the caller is resumed later.
     */
    public static Object run(TimeoutBase coroutine, Function2 block, Object receiver) {
        X.CoroutineStart.UNDISPATCHED.invoke(block, receiver, coroutine);
        return coroutine.getResult();
    }

    /** Starts and awaits each job of the group in order; returns unit or the suspension marker. */
    public Object runWith(Continuation2 caller, CoroutineArgs args) {
        return new GroupAwait(caller).invokeSuspend(Unit.INSTANCE);
    }

    private final class GroupAwait extends BaseContinuation {
        private int next;

        GroupAwait(Continuation2 caller) {
            super(caller);
        }

        @Override
        public Object invokeSuspend(Object result) {
            FailureChecker.throwOnFailure(result);
            while (next < group.jobs.length) {
                Object awaited = ((X.JobCore) group.jobs[next++]).awaitInternal(this);
                if (awaited == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return awaited;
                }
            }
            return Unit.INSTANCE;
        }
    }
}
