package app.core;

/**
 * The settings of the player's media loader.
 */
public final class LoaderConfig {
}
