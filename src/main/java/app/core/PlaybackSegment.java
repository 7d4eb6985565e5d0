package app.core;

/**
 * One stretch of uninterrupted playback: when the pause before it began (-1 for none), when it
 * started, and how long it ran, in ms.
 */
public final class PlaybackSegment {
    public final long pauseStart;
    public final long start;
    public final long duration;

    public PlaybackSegment(long pauseStart, long start, long duration) {
        this.pauseStart = pauseStart;
        this.start = start;
        this.duration = duration;
    }
}
