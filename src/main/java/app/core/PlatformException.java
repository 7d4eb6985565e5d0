/*
 * AnalyticsException subtype built from a message, optionally with a cause; the factory method
 * checks the message with requireNonNull before constructing.
 */
package app.core;

public final class PlatformException extends AnalyticsException {
    public PlatformException(String message) {
        super(message, 0);
    }

    public PlatformException(String message, Throwable cause) {
        super(message, cause);
    }

    public static PlatformException of(String message) {
        Preconditions2.requireNonNull(message, 0);
        return new PlatformException(message);
    }
}
