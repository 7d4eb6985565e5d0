package app.core;

/** Holds the Default dispatcher. */
public final class CoroutineDispatchers {
    public static final ExecutorDispatcher DEFAULT = Dispatchers.Default;
    public static final ExecutorDispatcher dispatcher = DEFAULT;
}
