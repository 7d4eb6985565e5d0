package core;

/** Holds the Default dispatcher. */
public final class DefaultDispatcher {
    public static final app.core.ExecutorDispatcher INSTANCE = app.core.Dispatchers.Default;
}
