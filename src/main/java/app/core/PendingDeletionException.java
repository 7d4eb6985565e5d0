package app.core;

public final class PendingDeletionException extends Exception {
    public PendingDeletionException(String message, Throwable cause) {
        super(message, cause);
    }
}
