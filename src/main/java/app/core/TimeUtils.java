package app.core;

public final class TimeUtils {
    private TimeUtils() {}

    /** Milliseconds from timestampMillis until now. */
    public static long millisSince(long timestampMillis) {
        return System.currentTimeMillis() - timestampMillis;
    }

    public static long toSeconds(long millis) {
        return millis / 1000L;
    }
}
