package app.core;

/** The app-wide scope: no job, so nothing cancels what runs in it. */
public final class AppScope implements Scope {
    public static final AppScope INSTANCE = new AppScope();

    @Override
    public CoroutineContextHolder getCoroutineContext() {
        return EmptyContext.INSTANCE;
    }
}
