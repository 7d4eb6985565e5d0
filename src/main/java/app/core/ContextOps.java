/*
 * Static helpers that merge contexts and wrap the result in scopes.
 */
package app.core;

public abstract class ContextOps {
    public static CoroutineContextHolder plusContext(JobElement j, CoroutineContextHolder ctx) {
        Preconditions2.checkParam(ctx, 1);
        // Folding ctx with PlusOperation starts from j and adds ctx's elements onto it. An empty
        // ctx skips the fold and returns j itself.
        return ctx != EmptyContext.INSTANCE ? ctx.fold(j, new PlusOperation(1)) : j;
    }

    public static CoroutineContextHolder plus(CoroutineContextHolder context, CoroutineContextHolder other) {
        return context.plus(other);
    }

    /** The context of a coroutine launched in scope with context (see JobRegistry.registerJob). */
    public static core.TaskContext newContext(CoroutineContextHolder context, Scope scope) {
        return (core.TaskContext) JobRegistry.registerJob(context, scope);
    }

    public static CoroutineScopeImpl newScope(JobElement j, CoroutineContextHolder ctx) {
        // scopeOf adds a job to the merged context when it has none.
        return ScopeUtils.scopeOf(plusContext(j, ctx));
    }
}
