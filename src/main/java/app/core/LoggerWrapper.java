package app.core;

/** Hands the shared analytics logger to the token store. */
public final class LoggerWrapper {
    public final AnalyticsLogger logger;

    public LoggerWrapper(AnalyticsLogger logger) {
        this.logger = logger;
    }
}
