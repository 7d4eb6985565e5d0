package app.core;

/** Key under which a context holds its job; use INSTANCE. */
public final class JobKey implements CoroutineContext<ImageLoadJob> {
    public static final JobKey INSTANCE = new JobKey();
}
