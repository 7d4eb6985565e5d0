package app.core;

/**
 * What the trimmer's timeline shows at one moment: the kept range, the playhead, the duration
 * (all in ms), whether the range is playing, and which part is being dragged.
 */
public final class SeekState {
    public final int start;
    public final int end;
    public final int position;
    public final int duration;
    public final boolean playing;
    public final ScrubSource activeSource;

    public SeekState(int start, int end, int position, int duration, boolean playing, ScrubSource activeSource) {
        this.start = start;
        this.end = end;
        this.position = position;
        this.duration = duration;
        this.playing = playing;
        this.activeSource = activeSource;
    }
}
