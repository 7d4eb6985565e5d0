package app.core;

/**
 * The coroutine builders in the forms the code calls them. A leading Integer is the compiled
 * default-argument mask and changes nothing; the start is DEFAULT unless one is given.
 */
public class CoroutineLauncher {
    /** Starts block in scope as a new child job and returns that job. */
    public static StandaloneCoroutine launch(Function2 block, Scope scope) {
        return launch(0, EmptyContext.INSTANCE, block, scope);
    }

    /** Starts CoroutineStateMachine's body number tag over receiver in scope. */
    public static StandaloneCoroutine launch(Object receiver, Scope scope, int tag) {
        return launch(new CoroutineStateMachine(receiver, null, tag), scope);
    }

    public static StandaloneCoroutine launchTracked(Object receiver, Scope scope, int tag) {
        return launch(receiver, scope, tag);
    }

    public static StandaloneCoroutine launchModuleTask(Object receiver, Scope scope, int tag) {
        return launch(receiver, scope, tag);
    }

    public static StandaloneCoroutine launch(Object mask, CoroutineContextHolder context, Function2 block, Scope scope) {
        return CoroutineStarter.launchCoroutine(context, block, (Continuation) scope);
    }

    public static AbstractCoroutine launch(Scope scope, CoroutineContextHolder context, Function2 block, X.CoroutineStart start) {
        CoroutineContextHolder newContext = JobRegistry.registerJob(context, scope);
        AbstractCoroutine coroutine = start == X.CoroutineStart.LAZY
                ? new ScopedCoroutine(newContext, block)
                : new StandaloneCoroutine<>(newContext, true);
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    public static StandaloneCoroutine start(Object mask, CoroutineContextHolder context, Function2 block, Scope scope) {
        return launch(mask, context, block, scope);
    }

    /** Starts block with receiver, reporting to completion. */
    public static void start(Object receiver, Continuation2 completion, Function2 block) {
        CoroutineStarter.startCoroutine(receiver, completion, block);
    }

    /** Starts block in scope and returns the job whose value it will be. */
    public static core.DeferredTask async(CoroutineContextHolder context, Function2 block, Scope scope) {
        core.DeferredTask deferred = new core.DeferredTask<>(JobRegistry.registerJob(context, scope), true);
        CoroutineStarter.startCoroutine(deferred, deferred, block);
        return deferred;
    }

    public static core.DeferredTask async(Scope scope, CoroutineContextHolder context, Function2 block) {
        return async(context, block, scope);
    }

    /**
     * Runs block in the caller's context plus context (withContext) and returns its result, or the
     * suspension marker when the caller is resumed later.
     */
    public static Object startCoroutine(Continuation2 caller, CoroutineContextHolder context, Function2 block) {
        CoroutineContextHolder oldContext = caller.getContext();
        CoroutineContextHolder newContext = oldContext.plus(context);
        X.JobCore.ensureActive(newContext);
        TimeoutBase coroutine = new TimeoutBase(caller, newContext);
        if (newContext.get(ContinuationInterceptor.Key) == oldContext.get(ContinuationInterceptor.Key)) {
            return coroutine.startUndispatched(block);
        }
        CoroutineStarter.startCoroutine(coroutine, coroutine, block);
        return coroutine.getResult();
    }
}
