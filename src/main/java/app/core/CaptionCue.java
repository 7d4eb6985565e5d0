package app.core;

/**
 * A caption cue of the playing video; carried through player events, read by no listener here.
 */
public final class CaptionCue {
}
