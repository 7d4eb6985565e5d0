package app.core;

/**
 * Base type for Failure and Success; both subclasses call the int constructor.
 */
public abstract class Result {
    public Result() {
    }

    public Result(int i) {
    }
}
