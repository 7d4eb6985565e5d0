/*
 * Starts constraint tracking for a work spec. It creates a fresh job and launches a
 * GalleryModuleCoroutine in a scope that combines the dispatcher with that job. The same job
 * object is then returned to the caller.
 */
package app.core;

public abstract class WorkConstraints {
    static {
        Preconditions2.checkTag(TagUtils.tagOf("WorkConstraintsTracker"));
    }

    public static final EmptyCoroutineContext createTrackerJob(WorkScope iz, ItemList my, WorkSpec k, DispatcherHolder kk) {
        Preconditions2.checkArgs(my, k, kk);
        EmptyCoroutineContext kw = new EmptyCoroutineContext(null);
        // newScope folds the job onto the dispatcher element, so the launched coroutine's context
        // holds both.
        CoroutineScopeImpl jn = ContextOps.newScope(kk, kw);
        CoroutineLauncher.launch(new GalleryModuleCoroutine(k, iz, my, null, 4), jn);
        return kw;
    }
}
