package app.core;

/**
 * The settings of the player's media.
 */
public final class MediaConfig {
}
