package app.core;

public final class ContinuationUtils {
    public static void resumeWith(Object value, Continuation2 continuation) {
        continuation.resumeWith(value);
    }
}
