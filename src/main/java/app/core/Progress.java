package app.core;

/**
 * A playback position and duration, in whole seconds.
 */
public final class Progress {
    public final int positionS;
    public final int durationS;

    public Progress(int positionS, int durationS) {
        this.positionS = positionS;
        this.durationS = durationS;
    }
}
