package app.core;

/**
 * An error a player reports; carried through player events, read by no listener here.
 */
public final class PlaybackError {
}
