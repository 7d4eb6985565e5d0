package app.core;

/** The default error handler. */
public final class ErrorHandlers implements ErrorHandler {
    public static final ErrorHandlers INSTANCE = new ErrorHandlers();

    private ErrorHandlers() {
    }
}
