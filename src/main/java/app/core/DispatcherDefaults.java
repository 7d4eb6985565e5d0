package app.core;

/**
 * Holds the shared dispatchers. An interface, so that DispatcherHolder can offer them without
 * its own initialization waiting on its subclasses.
 */
public interface DispatcherDefaults {
    ExecutorDispatcher DEFAULT = X.DefaultScheduler.INSTANCE;
    ExecutorDispatcher INSTANCE = DEFAULT;
    DispatcherRef DISPATCHER = DEFAULT;
    DispatcherRef IO = IoContext.INSTANCE;
}
