package app.core;

import java.io.Closeable;

/**
 * Closes a resource after a failure, keeping a close failure as suppressed.
 */
public final class CloseableUtils {
    private CloseableUtils() {}

    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            ThrowableUtil.addSuppressed(cause, e);
        }
    }
}
