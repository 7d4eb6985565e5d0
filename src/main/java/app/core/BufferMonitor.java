package app.core;

/**
 * Watches the player's buffer.
 */
public final class BufferMonitor {
}
