package app.core;

/**
 * A view command failed in a way that a later retry may not.
 */
public class RetryableMountException extends RuntimeException {
    public RetryableMountException(String message) {
        super(message);
    }
}
