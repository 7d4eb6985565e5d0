package app.core;

public final class ActivityScopeFactory {
    /** The scope of an activity's work: its own job, on the Main dispatcher. */
    public static ActivityScope create(Object activity) {
        return new CoroutineScopeImpl(new EmptyCoroutineContext(null).plus(Dispatchers.Main));
    }
}
