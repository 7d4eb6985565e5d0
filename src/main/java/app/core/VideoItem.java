package app.core;

/**
 * A video as the player's events name it; carried through player events, read by no listener here.
 */
public final class VideoItem {
}
