package app.core;

/**
 * The unreachable-branch error under the name the start uses (ErrorFactory).
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static RuntimeException createAndThrow() {
        return ErrorFactory.createAndThrow();
    }
}
