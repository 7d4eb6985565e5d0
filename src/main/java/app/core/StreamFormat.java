package app.core;

/**
 * A stream format a player switches to; carried through player events, read by no listener here.
 */
public final class StreamFormat {
}
