package app.core;

import java.util.concurrent.CancellationException;

public class ExceptionUtils {
    public static Object createFailure(Throwable exception) {
        return new ResultFailure(exception);
    }

    public static Object wrapFailure(Throwable exception) {
        return createFailure(exception);
    }

    public static Object toFailure(Throwable exception) {
        return createFailure(exception);
    }

    /** The exception a failed start hands to the completion; it carries no wrapper here. */
    public static Throwable unwrap(Throwable exception) {
        return exception;
    }

    public static IllegalArgumentException newException(String message, String value) {
        return new IllegalArgumentException(message + value);
    }

    public static String messageOf(Throwable exception) {
        return String.valueOf(exception.getMessage());
    }

    public static CancellationException cancellationException(String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }

    /** Lets a checked Throwable escape a method that declares none. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
