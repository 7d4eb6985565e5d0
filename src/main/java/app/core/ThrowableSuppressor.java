package app.core;

/**
 * Keeps a second failure on the first one.
 */
public final class ThrowableSuppressor {

    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        if (cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
