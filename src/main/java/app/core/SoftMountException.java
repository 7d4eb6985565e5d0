package app.core;

/**
 * A view command failure that is reported but does not stop the app.
 */
public final class SoftMountException extends RuntimeException {
    public SoftMountException(String message, Throwable cause) {
        super(message, cause);
    }
}
