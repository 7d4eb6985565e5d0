package app.core;

/**
 * The source of the extra request fields that an image marker is given when it ends.
 */
public interface LoggerDelegate extends PerfLoggerProvider {
}
