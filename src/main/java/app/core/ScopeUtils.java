/*
 * Builds scopes from contexts and cancels them through their job. scopeOf makes sure the scope's
 * context holds a job, adding a new EmptyCoroutineContext when ImageLoadJob.Key finds none. scope
 * merges two contexts first. cancelScope cancels the scope's job with no cause.
 */
package app.core;

public abstract class ScopeUtils {
    public static final CoroutineScopeImpl scopeOf(CoroutineContextHolder context) {
        CoroutineContextHolder updatedContext = context;
        // A context that already has a job keeps it and gets no second one.
        if (context.get(ImageLoadJob.Key) == null) {
            updatedContext = context.plus(new EmptyCoroutineContext(null));
        }
        return new CoroutineScopeImpl(updatedContext);
    }

    /** A scope whose context is context plus job. */
    public static final CoroutineScopeImpl scope(CoroutineContextHolder context, CoroutineContextHolder job) {
        return scopeOf(context.plus(job));
    }

    public static final void cancelScope(Scope scope) {
        ImageLoadJob job = CoroutineContextHolder.jobOf(
                scope.getCoroutineContext()
        );
        // A scope whose context has no job cannot be cancelled, so the call throws an error built
        // from the scope.
        if (job == null) {
            throw BooleanUtils.illegalStateWith(scope, "Scope cannot be cancelled because it does not have a job: ", CompatUtils.newStringBuilder());
        } else {
            job.cancel(null);
        }
    }
}
