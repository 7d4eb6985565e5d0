package app.core;

/**
 * The audio settings of a playback: its AudioAttributes usage.
 */
public final class PlaybackAudioConfig {
    public final int usage;

    public PlaybackAudioConfig(int usage) {
        this.usage = usage;
    }
}
