package app.core;

// Whether hero video playback is on for this process
public final class PlaybackFlags {
    public static boolean enabled = true;

    /** A player config's seven playback switches, as given. */
    public final boolean[] values;

    public PlaybackFlags(boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7) {
        this.values = new boolean[] {b1, b2, b3, b4, b5, b6, b7};
    }
}
