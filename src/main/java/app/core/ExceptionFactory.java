package app.core;

/**
 * Makes the exception that a listener throws for an event it does not support.
 */
public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    public static NullPointerException withMessage(String message) {
        return new NullPointerException(message);
    }
}
