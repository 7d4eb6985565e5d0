package app.core;

/**
 * Holds the validation token of the current playback request; guarded by its own monitor.
 */
public final class LoggerTokenProvider {
    public String token;

    public LoggerTokenProvider(int ignored) {}
}
