package app.core;

/**
 * The image marker logger's settings.
 */
public interface LoggerConfig {
}
