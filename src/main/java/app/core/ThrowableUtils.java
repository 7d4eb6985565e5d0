package app.core;

/**
 * ThrowableUtil under the name the media module's tasks use.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {}

    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        ThrowableUtil.addSuppressed(cause, suppressed);
    }
}
