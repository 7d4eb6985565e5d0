package app.core;

/**
 * A chapter marker of the playing video; carried through player events, read by no listener here.
 */
public final class ChapterMarker {
}
