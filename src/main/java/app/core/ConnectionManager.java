package app.core;

/** Owns a connection that is opened off the caller's thread, on its scheduler. */
public abstract class ConnectionManager {
    /** Runs tasks for the manager. */
    public interface Scheduler {
        void schedule(Runnable task);
    }

    public abstract Scheduler getScheduler();

    /** Opens the connection. */
    public abstract void connect();
}
