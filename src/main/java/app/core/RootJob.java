/*
 * Subclass of EmptyCoroutineContext that forwards the given job, which may be null, to its parent
 * constructor. TempFileHolder passes null.
 */
package app.core;

public final class RootJob
        extends EmptyCoroutineContext {
    public RootJob(ImageLoadJob jt) {
        super(jt);
    }
}
