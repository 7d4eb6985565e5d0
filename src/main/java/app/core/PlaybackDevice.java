package app.core;

/**
 * The output device a player reports; carried through player events, read by no listener here.
 */
public final class PlaybackDevice {
}
