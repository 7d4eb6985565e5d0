package app.core;

/** Holds the Default dispatcher. */
public final class DefaultDispatcher {
    public static final ExecutorDispatcher INSTANCE = Dispatchers.Default;
}
