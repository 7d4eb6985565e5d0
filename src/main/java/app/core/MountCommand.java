package app.core;

/**
 * A view command waiting to be run on its view; retries counts the runs that failed.
 */
public abstract class MountCommand {
    public int retries;

    public abstract void execute();
}
