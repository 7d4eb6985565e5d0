package app.core;

/**
 * Adds a failure met while cleaning up to the failure that caused the clean-up.
 */
public final class ThrowableUtil {
    private ThrowableUtil() {}

    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        if (cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
