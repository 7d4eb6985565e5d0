package app.core;

/**
 * What the user drags on the trimmer's timeline: the start handle, the end handle or the playhead.
 */
public enum ScrubSource {
    START,
    END,
    PLAYHEAD
}
