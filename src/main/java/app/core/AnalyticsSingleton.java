/*
 * Holds the one analytics logger, written under AnalyticsLoggerFactory's lock on this class.
 */
package app.core;

public final class AnalyticsSingleton {
    public static AnalyticsLogger instance;
}
