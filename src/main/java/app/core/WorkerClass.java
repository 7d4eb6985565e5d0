package app.core;

/**
 * The worker class that a work request runs.
 */
public final class WorkerClass {
    public final Class<?> workerClass;

    public WorkerClass(Class<?> workerClass) {
        this.workerClass = workerClass;
    }
}
