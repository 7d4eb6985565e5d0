package app.core;

public class FailureChecker {
    /** Rethrows the exception of a failure result; a plain value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            throw ExceptionUtils.sneakyThrow(((ResultFailure) result).exception);
        }
    }
}
