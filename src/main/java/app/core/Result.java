package app.core;

/**
 * Base type for Failure and Success; both subclasses call the int constructor. It is the
 * worker result type that Kotlin workers name Result.
 */
public abstract class Result extends androidx.work.CoroutineWorker.Result {
    public Result() {
    }

    public Result(int i) {
    }
}
