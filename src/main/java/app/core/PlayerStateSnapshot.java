package app.core;

/**
 * What the media controls show of their player at one moment.
 */
public final class PlayerStateSnapshot {
    public final boolean playing;
    public final boolean muted;
    public final boolean scrubbing;
    public final int position;
    public final int duration;

    public PlayerStateSnapshot(boolean playing, boolean muted, boolean scrubbing, int position, int duration) {
        this.playing = playing;
        this.muted = muted;
        this.scrubbing = scrubbing;
        this.position = position;
        this.duration = duration;
    }
}
