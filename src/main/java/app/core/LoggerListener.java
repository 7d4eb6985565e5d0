package app.core;

/**
 * Session listener of the player's logger, also told of debug events.
 */
public interface LoggerListener extends SessionListener {
}
