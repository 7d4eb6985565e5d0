package app.core;

/**
 * A quality level a player reports; carried through player events, read by no listener here.
 */
public final class VideoQuality {
}
