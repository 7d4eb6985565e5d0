/*
 * Launches a coroutine and starts it at once. It registers a job on the given context, wraps that
 * context in a StandaloneCoroutine, then creates the block's continuation, intercepts it and
 * resumes it with Unit.
 */
package app.core;

public abstract class CoroutineStarter {
    /** The default-argument mask of a launch given only its context and block; it changes nothing. */
    public static final Integer DEFAULT = 0;

    public static StandaloneCoroutine launchCoroutine(CoroutineContextHolder ctx, Function2 block, Continuation contin) {
        CoroutineContextHolder newCtx = JobRegistry.registerJob(ctx, contin);
        StandaloneCoroutine coroutine = new StandaloneCoroutine<>(newCtx, true);
        // The coroutine serves both as the block's receiver and as its completion continuation.
        startCoroutine(coroutine, coroutine, block);
        return coroutine;
    }

    public static final void startCoroutine(Object receiver, Continuation2 const_contin, Function2 block) {
        try {
            Continuation2 intercptnCont = FlowFactory.intercepted(FlowFactory.createCoroutineUnintercepted(receiver, const_contin, block));
            ContinuationUtils.resumeWith(Unit.INSTANCE, intercptnCont);
        } catch (Throwable e) {
            // A failure while creating or resuming is passed, unwrapped, to the completion. It is
            // then rethrown, so the caller sees it as well.
            const_contin.resumeWithException(ExceptionUtils.unwrap(e));
            throw e;
        }
    }
}
