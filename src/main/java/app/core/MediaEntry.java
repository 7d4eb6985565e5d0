package app.core;

/**
 * A media entry a player session plays; carried through player events, read by no listener here.
 */
public final class MediaEntry {
}
