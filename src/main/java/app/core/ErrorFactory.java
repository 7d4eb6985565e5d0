package app.core;

/**
 * The error thrown after a failed cast check or an impossible branch.
 */
public final class ErrorFactory {
    private ErrorFactory() {}

    public static RuntimeException createAndThrow() {
        return new IllegalStateException("unreachable");
    }
}
