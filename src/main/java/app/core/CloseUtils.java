/*
 * Closes a resource while another throwable is already propagating. A close failure is attached to
 * that throwable as suppressed, and a null resource is skipped.
 */
package app.core;

public abstract class CloseUtils {
    public static final void closeSuppressing(AutoCloseable autoCloseable, Throwable th) {
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Throwable closeEx) {
                ThrowableSuppressor.addSuppressed(th, closeEx);
            }
        }
    }
}
