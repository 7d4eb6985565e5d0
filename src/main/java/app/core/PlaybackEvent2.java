package app.core;

/**
 * One step of a back gesture in progress; progress runs from 0 to 1.
 */
public final class PlaybackEvent2 {
    public final float progress;

    public PlaybackEvent2(float progress) {
        this.progress = progress;
    }
}
