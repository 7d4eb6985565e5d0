package app.core;

/**
 * Gives an image marker listener its performance logger and clock.
 */
public interface PerfLoggerProvider {
}
